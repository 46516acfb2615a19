package app.table;

import app.reflect.EdgeInfo;
import app.reflect.GraphItem;
import app.reflect.NodeCursor;

final class EdgeCursor implements EdgeTask {

    EdgeCursor(ItemCollector itemcollector, GraphItem graphitem) {
        collector = itemcollector;
        cursor = graphitem.edges();
        // Reset so that collection starts at the first edge whatever the cursor's earlier
        // position.
        cursor.reset();
    }

    // Collects edges while nothing is pending; true once the cursor has run past the last edge.
    public boolean hasNextEdge() {
        while(cursor.ok() && collector.pending.isEmpty()) {
            EdgeInfo edgeinfo = cursor.edge();
            // Self-loops and edges into already visited nodes are never collected.
            if(!edgeinfo.isSelfLoop() && !collector.visited.get(edgeinfo.target().index()))
                collector.collect(edgeinfo);
            // The cursor advances past a collected edge before the loop stops, so a later call
            // does not collect that edge again.
            cursor.next();
        }
        return !cursor.ok();
    }

    private final NodeCursor cursor;
    private final ItemCollector collector;
}
