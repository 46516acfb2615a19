package app.table;

import java.awt.geom.GeneralPath;

/**
 *  A path builder is a strategy interface to flexible build a General path.
 * 
 */
public interface PathBuilder {
	public int size();

	/**
	 *  Generates a copy of this path builder.
	 * 
	 *@return a path builder with the same data
	 */
	public PathBuilder copy();

	/**
	 *  Generates a reverse path builder.
	 * 
	 *@return reverse path builder
	 */
	public PathBuilder reverse();

	/**
	 *  Writes the coordinates of this path into the given array.
	 */
	public int getPoints(double[] coords);

	/**
	 *  Writes the coordinates of this path into the given array.
	 */
	public int getPoints(float[] coords);

	/**
	 *  Append path to a general path.
	 * 
	 *@param  path general path.
	 */
	public void appendTo(GeneralPath path);
}
