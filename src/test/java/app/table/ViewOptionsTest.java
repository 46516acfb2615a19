/*
 * Checks ViewOptions, which holds hover settings and a HoverRenderer. reattach builds a fresh
 * renderer from the stored settings, releases the one it replaces and plays an animation through
 * the EditorContext. stopRenderer releases the current renderer. computeBounds gathers the extent
 * of nodes, their labels, edge ends, bends and edge labels into one rectangle.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.geom.Rectangle2D;
import java.lang.reflect.Field;

import app.anim.Animation;
import app.geom.Point;
import app.geom.RectangleD;
import app.layout.EdgeLabelLayout;
import app.layout.EdgeLabelModel;
import app.layout.Endpoint;
import app.layout.NodeLabelLayout;
import app.reflect.EdgeInfo;
import app.reflect.GraphItem;

import org.junit.Test;

public class ViewOptionsTest {
    private final Endpoint graph = new Endpoint();
    private final GraphItem a = graph.createNode(0, 0, 20, 20);
    private final GraphItem b = graph.createNode(100, 50, 20, 20);
    private final GraphView view = new GraphView(graph);

    /**
     * The renderer sits in a private field, so it is read through reflection.
     */
    private static HoverRenderer rendererOf(ViewOptions options) throws Exception {
        Field field = ViewOptions.class.getDeclaredField("renderer");
        field.setAccessible(true);
        return (HoverRenderer) field.get(options);
    }

    @Test
    public void settingsAreReplayedOntoANewRendererThatPlaysOnStart() throws Exception {
        final Animation[] played = new Animation[1];
        ViewOptions options = new ViewOptions();
        options.setDelay(50);
        options.setHovered(true);
        options.setSelection(a);
        options.setDirty(true);
        // All settings are made before any renderer exists, so the assertions below show they are
        // replayed onto it.
        options.setVisible(false);
        EditorContext editor = new EditorContext(view) {
            public void animationPlayed(Animation animation) {
                played[0] = animation;
                super.animationPlayed(animation);
            }
        };
        options.reattach(editor, graph);
        HoverRenderer renderer = rendererOf(options);
        assertEquals(50, renderer.delay);
        assertTrue(renderer.hovered);
        assertSame(a, renderer.selection);
        assertFalse(renderer.visible);
        assertTrue(renderer.enabled && renderer.animated);
        // the played animation was wrapped, and the view update listener cleared the dirty flag
        assertNotSame(options, played[0]);
        assertFalse(options.isDirty());
        assertFalse(renderer.dirty);
        // attaching again releases the renderer it replaces
        options.reattach(editor, graph);
        // The renderer released here is the one built by the first reattach.
        assertTrue(renderer.disposed);
        renderer = rendererOf(options);

        options.setEnabled(false);
        options.startRenderer();
        // With enabled off, startRenderer plays the options object itself.
        assertSame(options, played[0]);
        options.stopRenderer();
        assertTrue(renderer.disposed);
        // After stopping, new settings no longer reach the released renderer.
        options.setDelay(70);
        assertEquals(50, renderer.delay);
    }

    @Test
    public void boundsCoverNodesLabelsEdgeEndsAndBends() {
        graph.setNodeLabels(a, new NodeLabelLayout[] {
            new NodeLabelLayout(new LabelPlacer(5), null, new RectangleD(0, 0, 60, 10))});
        EdgeInfo e = graph.createEdge(a, b);
        graph.getEdgeLayout(e).addLast(new Point(0, -10));
        // This bend at (150,200) sets the right and bottom of the result.
        graph.getEdgeLayout(e).addPoint(150, 200);
        graph.setEdgeLabels(e, new EdgeLabelLayout[] {
            new EdgeLabelLayout(new EdgeLabelModel(), Double.valueOf(0), new RectangleD(0, 0, 40, 4))});
        // The result's width 170 = 150 − (−20) and height 202 = 200 − (−2) follow from the
        // extremes named below.
        Rectangle2D r = new ViewOptions().computeBounds(graph, graph, new Rectangle2D.Double(0, 0, -1, -1));
        // the node label centred on its node reaches x -20, the edge label centred on the source
        // point (10,0) reaches y -2, the bend reaches (150,200)
        assertEquals(new Rectangle2D.Double(-20, -2, 170, 202), r);
    }
}
