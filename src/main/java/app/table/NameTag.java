package app.table;

/**
 * A tag that only holds a name.
 * 
 */
final class NameTag {

	/**
	 * Static name for this tag
	 */
	private final String name;

	/**
	 * Creates a new name tag.
	 */
	NameTag(final String name) {
		this.name = name;
	}

	/**
	 * Returns the tag name.
	 */
	public String toString() {
		// equals is not overridden, so two tags with the same name remain distinct.
		return name;
	}
}
