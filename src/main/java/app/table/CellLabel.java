/*
 * Pairs a table graph with a label model parameter; the graph is fixed at construction, while the
 * parameter can be replaced through its setter.
 */
package app.table;

/**
 * A label of a table node.
 */
public class CellLabel {
    private final Graph graph;
    private Object modelParameter;

    CellLabel(final Graph graph, final Object modelParameter) {
        this.graph = graph;
        this.modelParameter = modelParameter;
    }

    public Object getModelParameter() {
        return modelParameter;
    }

    public void setModelParameter(final Object modelParameter) {
        this.modelParameter = modelParameter;
    }

    public Graph getGraph() {
        return graph;
    }
}
