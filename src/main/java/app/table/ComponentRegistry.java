package app.table;

/**
 *  Holds the helpers registered for a named component.
 */
public final class ComponentRegistry {
	/**
	 * Name of this component.
	 */
	final String name;
	/**
	 * Navigator.
	 */
	Navigator navigator;
	/**
	 * Data adapter.
	 */
	DataAdapter adapter;
	/**
	 * Bounds visitor.
	 */
	BoundsVisitor boundsVisitor;
	/**
	 * Selector for graph items.
	 */
	ItemSelector selector;
	/**
	 * These fields have no documentation. Like the ones above, they stay null until assigned from
	 * within the package. Only interactor is public.
	 */
	NodeSource nodeSource;
	HotSpotPainter hotSpotPainter;
	EdgeSource edgeSource;
	ItemMapper mapper;
	DataSerializer serializer;
	MarqueeTool tool;
	UpdateHandler handler;
	public app.table.view.Interactor interactor;
	InteractionListener listener;
	EdgeRouter router;
	Labeler labeler;
	ViewGrid grid;
	ImageExporter exporter;

	/**
	 * The constructor.
	 */
	ComponentRegistry(final String name) {
		// The name is fixed for the registry's lifetime. All helpers start as null.
		this.name = name;
	}
}
