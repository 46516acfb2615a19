package app.table;

/**
 * The hyperlinks of the labels of a view.
 */
class LabelHyperlinks {
}
