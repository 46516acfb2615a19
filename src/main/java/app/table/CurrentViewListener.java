/*
 * On each view change, if the component reports its view as changed, reapplies the stored current
 * view and updates it with the new state; the new state is then always recorded as current.
 */
package app.table;

class CurrentViewListener
    implements ViewListener
{
    private final GraphComponent component;

    CurrentViewListener(GraphComponent graphcomp)
    {
        component = graphcomp;
    }

    public void currentViewChanged(ViewState symbolstate)
    {
        if(GraphComponent.isViewChanged(component))
        {
            component.applyView(GraphComponent.getCurrentView(component));
            component.updateView(symbolstate);
        }
        GraphComponent.setCurrentView(component, symbolstate);
    }
}
