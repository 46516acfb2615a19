package app.layout.organic;

import java.util.List;

import app.layout.Endpoint;
import app.reflect.GraphItem;

/**
 * Gives the outline points of a node; null or an empty list stands for its box.
 */
public interface ShapePointProvider {
    List getShapePoints(Endpoint g, GraphItem v);
}
