/*
 * Builds startup-task keys by prefixing a fixed string to a name.
 */
package component.startup.core.utils

import component.startup.core.StartupTask

private const val UNIQUE_KEY_PREFIX: String = "com.rousetime.android_startup.defaultKey:"

internal fun String.getUniqueKey(): String {
    return "$UNIQUE_KEY_PREFIX$this"
}

/**
 * Uses the class's fully qualified name.
 */
internal fun Class<out StartupTask<*>>.getUniqueKey(): String {
    return "$UNIQUE_KEY_PREFIX${this.name}"
}
