/*
 * On an event from a source that is not disposed, unregisters itself from that source and clears
 * the owner's current value, so it acts at most once per registration.
 */
package app.table;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SourceChangeListener
  implements ChangeListener
{
  private final SourceOwner owner;

  private SourceChangeListener(SourceOwner owner)
  {
    this.owner = owner;
  }

  public void stateChanged(ChangeEvent event) {
    ChangeSource source = (ChangeSource)event.getSource();
    if (!source.isDisposed()) {
      source.removeListener(this);
      SourceOwner.setCurrent(owner, null);
    }
  }
}
