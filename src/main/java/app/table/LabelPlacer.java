package app.table;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import app.geom.BoundingBox;
import app.geom.Point;
import app.geom.RectangleD;
import app.geom.Size;
import app.reflect.MutableList;

/**
 *  This class creates new labels that are placed at one of four sides or
 *  in the center of a cell. The position of a new label is the candidate
 *  position closest to the center of the label bounds. The gap between a
 *  label and the corresponding cell may be specified in the constructor.
 * 
 */
public class LabelPlacer implements app.layout.EdgeStyle {

	/**
	 *  Position above the cell.
	 */
	public final static byte ABOVE = 0;

	/**
	 *  Position below the cell.
	 */
	public final static byte BELOW = 1;

	/**
	 *  Position right of the cell.
	 */
	public final static byte RIGHT = 2;

	/**
	 *  Position left of the cell.
	 */
	public final static byte LEFT = 3;

	/**
	 *  Position at the center of the cell.
	 */
	public final static byte CENTER = 4;

	/**
	 *  All possible positions.
	 */
	private final static byte[] POSITIONS = {
		ABOVE, BELOW, RIGHT, LEFT, CENTER
	};

	/**
	 *  the gap between cell boundary and label
	 */
	private final double gap;

	/**
	 *  flag whether to use offsets
	 */
	private final boolean offsetEnabled;

	/**
	 *  <<constructor>>  Creates a new label placer with the specified gap and
	 *  allows offsets.
	 * 
	 *@param  gap  gap between cell boundary and label
	 */
	public LabelPlacer( double gap ) {
		this( gap, true );
	}

	/**
	 *  <<constructor>>  Creates a new label placer with the specified gap and
	 *  <TT>flag</TT> indicating whether to allow offsets.
	 * 
	 *@param  gap            gap between cell boundary and label
	 *@param  offsetEnabled  flag whether to allow offsets
	 */
	public LabelPlacer( double gap, boolean offsetEnabled ) {
		this.offsetEnabled = offsetEnabled;
		this.gap = gap;
	}

	/**
	 *  Returns the gap between cell boundary and label.
	 * 
	 *@return <code>double</code> value
	 */
	public double getGap() {
		return gap;
	}

	/**
	 *  Returns a flag whether to allow offsets for label positions.
	 * 
	 *@return <code>boolean</code> value
	 */
	public boolean isOffsetEnabled() {
		return offsetEnabled;
	}

	/**
	 *  Returns the model parameter whose position lies closest to the center
	 *  of the given label bounds. If no position can be found, the fallback
	 *  parameter with a null owner is returned.
	 * 
	 *@param  newLabelBounds  bounds of label to be placed
	 *@param  node            owner of the new label
	 *@return an instance of type <TT>LabelModelParameter</TT>
	 *@throws IllegalArgumentException if the bounds contain NaN values
	 */
	public Object placeLabel( BoundingBox newLabelBounds, app.layout.NodeBox node ) {
		long key = KEY_SEED ^ 0x26ae2849806eL;
		// Only NaN is rejected here. Infinite coordinates pass through.
		if( hasInvalidBounds( newLabelBounds ) )
			throw new IllegalArgumentException( "Invalid label bounds: " + newLabelBounds );

		Point nlc = newLabelBounds.getCenter();
		Size nLS = newLabelBounds.getSize();
		// Turns the center and size back into an upper-left rectangle. For example, center (50,20)
		// with size 40x10 gives (30,15,40,10).
		return placeLabelInBounds( new RectangleD( nlc.getX() - nLS.getWidth() * 0.5, nlc.getY() - nLS.getHeight() * 0.5, nLS.getWidth(), nLS.getHeight() ), node );
	}

	/**
	 *  This method is part of implementation of <code>placeLabel</code>.
	 * 
	 *@param  newLabelBounds  bounds of label to be placed
	 *@param  node            owner of the new label
	 *@return an instance of type <TT>LabelModelParameter</TT>
	 */
	private Object placeLabelInBounds( RectangleD newLabelBounds, app.layout.NodeBox node ) {
		LabelModelParameter model = null;
		// Anything other than a Graph, or a graph with no cells, gets the fallback model.
		if( node instanceof Graph ) {
			Graph graph = (Graph) node;
			if( graph.cellCount() > 0 ) {
				double minDistance = Double.POSITIVE_INFINITY;
				Point nlbc = newLabelBounds.getCenter();
				for( Iterator it = graph.cells(); it.hasNext(); ) {
					Cell cell = (Cell) it.next();
					for( int j = 0; j < POSITIONS.length; j++ ) {
						byte position = POSITIONS[j];
						double dist = Point.distance( nlbc, positionFor( newLabelBounds, cell, position ) );
						// The comparison is strict, so on a tie the first candidate wins. Cells
						// are taken in iteration order, and positions in ABOVE, BELOW, RIGHT,
						// LEFT, CENTER order.
						if( minDistance > dist ) {
							minDistance = dist;
							model = new LabelModelParameter( graph.getKey( cell ), position );
						}
					}
				}
			}
		}
		return model != null ? model : nullModel();
	}

	/**
	 *  Returns the fallback label model used internally as placeholder.
	 * 
	 *@return an instance of type <TT>LabelModelParameter</TT>
	 */
	public Object nullModel() {
		// The owner is null, so findItem cannot resolve a cell for it, and callers fall back to
		// the default centered position.
		return new LabelModelParameter( null, ABOVE );
	}

	public BoundingBox getLabelBounds( Size labelSize, app.layout.NodeBox nodeBox, Object labelModel ) {
		Point point = computeLabelPosition( labelSize, nodeBox, labelModel );
		// The computed point is the upper-left corner, and the box is anchored at the corner below
		// it. For example, (10,20) with height 5 gives anchor (10,25).
		return new BoundingBox( new Point( point.getX(), point.getY() + labelSize.getHeight() ), labelSize );
	}

	/**
	 *  Computes the position of a label for the given model parameter.
	 * 
	 *@return a Point instance describing the upper-left point of the new label
	 */
	private Point computeLabelPosition( Size labelSize, app.layout.NodeBox nodeBox, Object labelModel ) {
		if( nodeBox instanceof Graph ) {
			// toModel runs first, so a parameter of a foreign type throws IllegalArgumentException
			// rather than falling back.
			LabelModelParameter model = toModel( labelModel );
			Cell cell = findItem( (Graph) nodeBox, labelModel );
			if( cell != null )
				return positionFor( labelSize, cell, model.position );
		}
		return computeDefaultPosition( labelSize, nodeBox );
	}

	/**
	 *  Computes a default position for new labels.
	 * 
	 *@return a Point instance describing the upper-left point of the new label
	 */
	private Point computeDefaultPosition( Size labelSize, app.layout.NodeBox nodeBox ) {
		// Centers the label in the node box. For example, node (0,0,100,40) with a 20x10 label
		// gives (40,15).
		return new Point( nodeBox.getX() + ( nodeBox.getWidth() - labelSize.width )
			* 0.5, nodeBox.getY() + ( nodeBox.getHeight() - labelSize.height ) * 0.5 );
	}

	public MutableList getLabelGeometries( app.layout.NodeLabelLayout labelRealizer, app.layout.NodeBox nodeBox ) {
		MutableList list = new MutableList();
		if( nodeBox instanceof Graph ) {
			Graph graph = (Graph) nodeBox;
			Iterator it = candidateIterator( labelRealizer, graph );
			// Each candidate cell yields five candidates, one per position, all sharing the
			// realizer bounds as the label size.
			if( it.hasNext() ) {
				RectangleD layout = labelRealizer.getBounds();
				while( it.hasNext() ) {
					Cell cell = (Cell) it.next();
					Object owner = graph.getKey( cell );
					for( int i = 0; i < POSITIONS.length; ++i ) {
						list.add( new app.layout.LabelCandidate( positionFor( layout, cell, POSITIONS[ i ] ), layout, new LabelModelParameter( owner, POSITIONS[ i ] ), labelRealizer, true ) );
					}
				}
			}
		}
		// The list is never returned empty. Without cells, it holds one centered candidate with
		// the fallback model.
		if( list.isEmpty() ) {
			RectangleD layout = labelRealizer.getBounds();
			list.add( new app.layout.LabelCandidate( computeDefaultPosition( layout, nodeBox ), layout, nullModel(), labelRealizer, true ) );
		}
		return list;
	}

	/**
	 *  Returns an iterator over the cells that should be considered for labeling
	 *  in the context of the provided <CODE>labelRealizer</CODE>. If offsets are
	 *  disabled the iterator covers all cells of the graph. If offsets are
	 *  enabled the iterator is reduced to the cell that owns the current model
	 *  parameter of the <CODE>labelRealizer</CODE>.
	 * 
	 *@return an iterator over the cells that will be considered for labeling
	 */
	private Iterator candidateIterator( app.layout.NodeLabelLayout labelRealizer, Graph graph ) {
		if( graph.cellCount() > 0 ) {
			// With offsets disabled, every cell is a candidate. With offsets enabled, only the
			// cell that currently owns the label is.
			if( !isOffsetEnabled() )
				return graph.cells();
			// A foreign parameter type, or an owner that no longer resolves to a cell, leaves no
			// candidates.
			if( isModel( labelRealizer.getModelParameter() ) ) {
				Cell cell = findItem( graph, labelRealizer.getModelParameter() );
				if( cell != null ) {
					ArrayList list = new ArrayList( 1 );
					list.add( cell );
					return list.iterator();
				}
			}
		}
		return Collections.EMPTY_LIST.iterator();
	}

	/**
	 *  Computes a position for the label layout according to the position
	 *  specifier.
	 * 
	 *@return a Point instance
	 */
	private Point positionFor( Size labelSize, Cell node, byte position ) {
		long key = KEY_SEED ^ 0x4eb8d979e579L;
		RectangleD nb = node.getBounds();
		double nodeWidth = nb.getWidth();
		double nodeHeight = nb.getHeight();
		double centerX = nb.getX() + nodeWidth * 0.5;
		double centerY = nb.getY() + nodeHeight * 0.5;

		// The result is the label's upper-left corner. For example, with node (0,0,100,40), gap 5
		// and a 20x10 label: ABOVE (40,-15), BELOW (40,45), RIGHT (105,15), LEFT (-25,15), CENTER
		// (40,15).
		switch( position ) {
		//compute label position when label should be placed on top of the associated node
			case ABOVE:
				// place label above
				return new Point( centerX - labelSize.getWidth() * 0.5, centerY - nodeHeight * 0.5 - gap - labelSize.getHeight() );

				//compute label position when label should be placed to the right of the associated node
			case RIGHT:
				// place label right
				return new Point( centerX + nodeWidth * 0.5 + gap, centerY - labelSize.getHeight() * 0.5 );

				//compute label position when label should be placed under the associated node
			case BELOW:
				// place label below
				return new Point( centerX - labelSize.getWidth() * 0.5, centerY + nodeHeight * 0.5 + gap );

				//compute label position when label should be placed to the left of the associated node
			case LEFT:
				// place label left
				return new Point( centerX - nodeWidth * 0.5 - gap - labelSize.getWidth(), centerY - labelSize.getHeight() * 0.5 );

				//compute label position when label should be placed in the centre of the associated node
			case CENTER:
				return new Point( centerX - labelSize.getWidth() * 0.5, centerY - labelSize.getHeight() * 0.5 );

			default:
				// Invalid position specifier
				throw new IllegalArgumentException( "Invalid position: " + position );
		}
	}

	/**
	 *  Return a model instance in which the given cell is the label owner and the
	 *  desired position specifies the label alignment.
	 * 
	 *@param  node              owner of a new label
	 *@param  position          alignment of the new label
	 *@return an instance of type <TT>LabelModelParameter</TT>
	 */
	public static Object createModel( Cell node, byte position ) {
		long key = KEY_SEED ^ 0x28d0aea3eab4L;
		// The position is checked before a model is built, so invalid bytes never reach
		// LabelModelParameter.
		switch( position ) {
			case ABOVE:
			case BELOW:
			case RIGHT:
			case LEFT:
			case CENTER:
				return new LabelModelParameter( Cell.keyOf( node ), position );
			default:
				// Invalid position specifier
				throw new IllegalArgumentException( "Invalid position: " + position );
		}
	}

	/**
	 *  Determines whether the given model is an instance of type
	 *  <TT>LabelModelParameter</TT>.
	 * 
	 *@param  model  to be tested
	 *@return <code>true</code> when the given model instance is an instance of
	 *      type <TT>LabelModelParameter</TT>; otherwise it returns
	 *      <code>false</code>.
	 */
	static boolean isModel( Object model ) {
		return model instanceof LabelModelParameter;
	}

	/**
	 *  Returns the position of the specified model.
	 * 
	 *@param  model the model to query the position for
	 *@return one of {@link #ABOVE}, {@link #BELOW}, {@link #RIGHT},
	 *      {@link #LEFT} and {@link #CENTER}
	 */
	public static byte getPosition( Object model ) {
		return toModel( model ).position;
	}

	/**
	 *  Returns the currently associated cell for the specified label.
	 * 
	 *@param  label the label to query the cell for
	 *@return the associated cell when <code>label</code> uses a model instance
	 *      created by this label model; a null object reference otherwise
	 */
	public static Cell findLabelOwner( CellLabel label ) {
		if( isModel( label.getModelParameter() ) ) {
			Graph graph = label.getGraph();
			if( graph != null )
				return findItem( graph, label.getModelParameter() );
		}
		return null;
	}

	/**
	 *  Returns the cell for the specified model. The cell is the label
	 *  owner that was provided as part of the label model when the model was
	 *  created.
	 * 
	 *@param  graph      the graph the model belongs to
	 *@param  labelModel the label model to query for the cell
	 *@return the cell of the given model
	 */
	public static Cell findItem( Graph graph, Object labelModel ) {
		// The owner stored in the model is the key used to look up the cell. A stale key depends
		// on getCell's handling.
		return graph.getCell( toModel( labelModel ).owner );
	}

	/**
	 *  Returns the labels of the cell's graph that are configured with this
	 *  model and owned by the given cell.
	 * 
	 *@param  node the cell to determine the labels for
	 *@return a collection of labels whose owner is <TT>node</TT>
	 */
	public static Collection findLabels( Cell node ) {
		ArrayList result = new ArrayList( 1 );
		Graph network = node.getGraph();
		// A cell outside any graph, or a graph without labels, yields an empty mutable list.
		if( network == null || network.labelCount() <= 0 ) {
			return result;
		}
		Object itemModel = network.getKey( node );
		for( int i = 0, ln = network.labelCount(); i < ln; ++i ) {
			CellLabel label = network.getLabel( i );
			if( isModel( label.getModelParameter() ) ) {
				// Owners are compared by reference, not equals, so only the identical key object
				// matches.
				if( itemModel == toModel( label.getModelParameter() ).owner ) {
					result.add( label );
				}
			}
		}
		return result;
	}

	/**
	 *  Determines whether the given <code>bounds</code> have NaN values.
	 * 
	 *@return <code>true</code> when one of the specified bounds has a NaN value;
	 *      otherwise <code>false</code>.
	 */
	static boolean hasInvalidBounds( BoundingBox bounds ) {
		return Double.isNaN( bounds.getAnchorX() ) ||
			Double.isNaN( bounds.getAnchorY() ) ||
			Double.isNaN( bounds.getUpX() ) ||
			Double.isNaN( bounds.getUpY() ) ||
			Double.isNaN( bounds.getWidth() ) ||
			Double.isNaN( bounds.getHeight() );
	}

	/**
	 *  Converts <code>model</code> to an instance of type
	 *  <TT>LabelModelParameter</TT> or throws an exception.
	 */
	static LabelModelParameter toModel( Object model ) {
		long key = KEY_SEED ^ 0x3406eebb8a25L;
		try {
			// A null model casts without error and comes back as null.
			return (LabelModelParameter) model;
		} catch( ClassCastException classCastException ) {
			throw new IllegalArgumentException( "Invalid model parameter type." );
		}
	}

	/**
	 *  Class.forName wrapper.
	 */
	static Class loadClass( String name ) {
		try {
			return Class.forName( name );
		} catch( ClassNotFoundException e ) {
			// The checked exception becomes an Error, so callers need no throws clause.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	static Class nodeClass;
	static Class edgeClass;
	static Class labelClass;

	private static final long KEY_SEED = Fingerprint.create( 2809339188345488691L, -1569666294517957050L, null ).mix( 220668035903920L );
}
