/*
 * An empty final Event, the only type NativeDirector.postEvent forwards.
 */
package listeners;

public final class DataEvent implements Event
{
}
