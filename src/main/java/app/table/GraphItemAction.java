/*
 * Runs a GraphOperation on the items of a view that pass isEligible, inside beginUpdate/endUpdate
 * together with an undo unit, then selects the earlier selection again. actionPerformed finds the
 * EditorContext for the event and refreshes the view afterwards. Subclasses change the behaviour
 * through isEligible, createUndoUnit and afterUpdate; by default these accept selectable items,
 * return an empty UndoUnit and do nothing.
 */
package app.table;

import app.reflect.GraphItem;
import app.reflect.ItemCursor;
import app.reflect.ItemList;
import app.reflect.UndoUnit;
import app.table.operation.GraphOperation;
import java.awt.event.ActionEvent;

public class GraphItemAction extends GraphAction
{
    public GraphItemAction()
    {
        this(null);
    }

    public GraphItemAction(EditorContext env)
    {
        super(MessageKeys.NAME.toString(), env);
    }

    public void actionPerformed(ActionEvent actionEvt)
    {
        // A null context means there is no editor to act on, so neither execute nor the view
        // update runs.
        EditorContext currentEnv = getContext(actionEvt);
        if(currentEnv != null)
        {
            execute(currentEnv);
            currentEnv.getView().update();
        }
    }

    public void execute(EditorContext env)
    {
        boolean stopFlag = Graph.flag;
        GraphView currentView = env.getView();
        GraphOperation actionOp = createOperation(currentView);
        // Without an operation from createOperation nothing happens, not even restoring the
        // selection.
        if(actionOp != null)
        {
            ItemList boundSelection = new ItemList();
            ItemCursor itemcursor = currentView.getItemCursor();

            // Walks the view's whole item cursor and keeps only the items isEligible accepts.
            while(itemcursor.ok())
            {
                GraphItem item = itemcursor.node();
                if(stopFlag)
                {
                    return;
                }
                if(isEligible(currentView, item))
                    boundSelection.add(item);
                itemcursor.next();
                if(stopFlag)
                    break;
            }

            // remember the selection so it can be restored after the operation
            ItemList selectedItems = new ItemList(currentView.getSelectedItems());
            // The operation runs only when at least one item is eligible and isBlocked is false;
            // the earlier selection is reapplied in either case.
            if(!boundSelection.isEmpty() && !actionOp.isBlocked(currentView))
            {
                currentView.beginUpdate();
                // finally makes sure endUpdate matches beginUpdate even if apply throws.
                try
                {
                    // The undo unit is made before apply and given to afterUpdate once apply
                    // returns.
                    UndoUnit undounit = createUndoUnit(boundSelection, currentView);
                    actionOp.apply(currentView, boundSelection);
                    afterUpdate(undounit, currentView);
                }
                finally
                {
                    currentView.endUpdate();
                }
            }
            // Walks the copy taken before the operation, not the view's current selection.
            ItemCursor itemcursor1 = selectedItems.getCursor();
            do
            {
                if(!itemcursor1.ok())
                    return;
                GraphItem item = itemcursor1.node();
                // Items are selected again only if isSelectable allows it.
                if(isSelectable())
                    currentView.setSelected(item, true);
                itemcursor1.next();
            } while(!stopFlag);
        }
    }

    protected boolean isEligible(GraphView view, GraphItem item)
    {
        return view.canSelect(item);
    }

    protected UndoUnit createUndoUnit(ItemList boundSelection, GraphView currentView)
    {
        return new UndoUnit();
    }

    protected void afterUpdate(UndoUnit unit, GraphView currentView)
    {
    }
}
