/*
 * Checks how GraphItemAction runs a GraphOperation. execute asks the operation whether it is
 * blocked, then passes the eligible nodes to apply inside one view update. afterUpdate is called
 * before that update closes, and the selection is restored afterwards. The action built by
 * action() logs each step into the shared list and deselects b during apply, so the log and b's
 * selection show the order of steps and what was undone.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.layout.Endpoint;
import app.reflect.GraphItem;
import app.reflect.ItemList;
import app.reflect.UndoUnit;
import app.table.operation.GraphOperation;

import org.junit.Test;

public class GraphItemActionTest {
    private final Endpoint graph = new Endpoint();
    private final GraphItem a = graph.createNode();
    private final GraphItem b = graph.createNode();
    private final GraphItem c = graph.createNode();
    private final GraphView view = new GraphView(graph);
    private final ArrayList log = new ArrayList();

    /**
     * skipped is left out of the items through isEligible; passing null skips nothing.
     */
    private GraphItemAction action(final boolean blocked, final boolean fails, final GraphItem skipped) {
        final GraphOperation op = new GraphOperation() {
            public boolean isBlocked(GraphView v) {
                return blocked;
            }

            public void apply(GraphView v, ItemList items) {
                log.add("apply " + items);
                v.setSelected(b, false);
                if (fails) {
                    throw new IllegalStateException("failed");
                }
            }
        };
        return new GraphItemAction(new EditorContext(view)) {
            public GraphOperation createOperation(GraphView v) {
                return op;
            }

            protected void afterUpdate(UndoUnit unit, GraphView v) {
                log.add("after");
            }

            protected boolean isEligible(GraphView v, GraphItem item) {
                return item != skipped && super.isEligible(v, item);
            }
        };
    }

    private void listen() {
        view.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                log.add("update");
            }
        });
    }

    @Test
    public void operationRunsOnEligibleItemsInOneUpdateAndSelectionComesBack() {
        view.setSelected(b, true);
        listen();
        action(false, false, c).execute(new EditorContext(view));
        // Eligibility, not selection, decides the items: the unselected a is passed, c is dropped
        // only by the override, and a single "update" follows "after".
        assertEquals("[apply [n0, n1], after, update]", log.toString());
        // apply deselected b, yet b is selected again once execute returns.
        assertTrue(view.isSelected(b));
    }

    @Test
    public void blockedOrNullOperationAppliesNothing() {
        view.setSelected(b, true);
        listen();
        action(true, false, null).execute(new EditorContext(view));
        // A plain GraphItemAction fired through actionPerformed with a null event also applies
        // nothing.
        new GraphItemAction(new EditorContext(view)).actionPerformed(null);
        assertEquals("[update]", log.toString());
        assertTrue(view.isSelected(b));
    }

    @Test
    public void failingOperationStillClosesTheUpdate() {
        listen();
        try {
            action(false, true, null).execute(new EditorContext(view));
            fail();
        } catch (IllegalStateException expected) {
        }
        // The exception reaches the caller and there is no "after", yet the update event is still
        // sent.
        assertEquals("[apply [n0, n1, n2], update]", log.toString());
        assertFalse(view.isSelected(b));
    }
}
