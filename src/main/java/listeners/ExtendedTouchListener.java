/*
 * A subtype of TouchListener that adds no methods of its own.
 */
package listeners;

public interface ExtendedTouchListener extends TouchListener
{
}
