/*
 * An empty abstract base type that PreferenceHost extends, declaring no members.
 */
package base;

public abstract class EngineBase
{
}
