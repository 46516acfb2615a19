/*
 * Declares an empty public class with no members.
 */
package app.table;

public class EmptyHelper
{
}
