package app.table;

/**
 * The model parameter of a cell label: the key of the owning cell and a position.
 */
final class LabelModelParameter {
    final Object owner;
    /**
     * Immutable. Two parameters with equal fields are still distinct objects.
     */
    final byte position;

    LabelModelParameter(final Object owner, final byte position) {
        this.owner = owner;
        this.position = position;
    }
}
