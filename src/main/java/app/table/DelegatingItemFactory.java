package app.table;

import app.model.ItemFactory;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.GraphModel;
import java.util.Map;

/**
 * Node and edge mapping goes to the owning GraphComponent. Model creation and state copying go to
 * the wrapped factory.
 */
class DelegatingItemFactory
    implements ItemFactory
{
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

    public EdgeInfo mapEdge(GraphModel model, GraphItem s, GraphItem sourceItem, EdgeInfo arg)
    {
        return owner.mapEdge(model, s, sourceItem, arg);
    }

    public GraphModel createFactory()
    {
        return innerFactory.createFactory();
    }

    public void copyState(GraphModel model1, GraphModel model2)
    {
        innerFactory.copyState(model1, model2);
    }

    public void copyMappedState(GraphModel model, GraphModel model1, Map map2, Map map3)
    {
        innerFactory.copyMappedState(model, model1, map2, map3);
    }
}
