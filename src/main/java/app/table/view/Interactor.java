package app.table.view;

/**
 * A helper of a component registry.
 */
public interface Interactor {
}
