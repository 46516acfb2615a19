package app.reflect;

/**
 * A cursor over a {@link MutableList}.
 */
public class ListCursor extends ItemCursor {
    public ListCursor(MutableList list) {
        // This is the cursor type that MutableList.removeAt accepts.
        super(list);
    }
}
