/*
 * An ItemFactory that sends node and edge mapping to the owning GraphComponent, while factory
 * creation and both kinds of state copying go to the wrapped inner factory. Mapping therefore
 * follows the component's rules, and everything else keeps the inner factory's behaviour.
 */
package app.table;

import app.model.ItemFactory;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.GraphModel;
import java.util.Map;

class DelegatingItemFactory
    implements ItemFactory
{
    /**
     * Receives every call except mapNode and mapEdge.
     */
    private final ItemFactory innerFactory;
    private final GraphComponent owner;

    DelegatingItemFactory(GraphComponent graphcomp, ItemFactory itemfactory)
    {
        owner = graphcomp;
        innerFactory = itemfactory;
    }

    public GraphItem mapNode(GraphModel model, GraphItem item)
    {
        return owner.mapNode(model, item);
    }

    public EdgeInfo mapEdge(GraphModel model, GraphItem source, GraphItem target, EdgeInfo edge)
    {
        return owner.mapEdge(model, source, target, edge);
    }

    public GraphModel createFactory()
    {
        return innerFactory.createFactory();
    }

    public void copyState(GraphModel from, GraphModel to)
    {
        innerFactory.copyState(from, to);
    }

    public void copyMappedState(GraphModel from, GraphModel to, Map nodeMap, Map edgeMap)
    {
        innerFactory.copyMappedState(from, to, nodeMap, edgeMap);
    }
}
