package app.table;

/**
 * The label of a node.
 */
class NodeLabel {
    /**
     * Fixed at construction; the label's text never changes.
     */
    final String text;

    NodeLabel(final String text) {
        this.text = text;
    }
}
