package app.table.support;

/**
 * The editor feature of a node realizer configuration.
 */
public interface EditorFeature {
}
