package listeners;

/**
 * A base event type that is posted to the director
 */
public interface Event
{
}
