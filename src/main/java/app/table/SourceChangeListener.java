package app.table;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SourceChangeListener
  implements ChangeListener
{
  private final SourceOwner this$0;

  private SourceChangeListener(SourceOwner paramSourceOwner)
  {
    this$0 = paramSourceOwner;
  }

  /**
   * For a live source, the listener removes itself and then clears the owner's current source, so
   * it acts once; a disposed source is left alone.
   */
  public void stateChanged(ChangeEvent paramChangeEvent) {
    ChangeSource localChangeSource = (ChangeSource)paramChangeEvent.getSource();
    if (!localChangeSource.isDisposed()) {
      localChangeSource.removeListener(this);
      SourceOwner.setCurrent(this$0, null);
    }
  }
}
