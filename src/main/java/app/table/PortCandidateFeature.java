package app.table;

/**
 * A feature of a node realizer configuration.
 */
public interface PortCandidateFeature {
}
