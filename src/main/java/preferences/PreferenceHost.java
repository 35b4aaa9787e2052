/*
 * An empty final subclass of EngineBase with no members of its own.
 */
package preferences;

import base.EngineBase;

public final class PreferenceHost extends EngineBase
{
}
