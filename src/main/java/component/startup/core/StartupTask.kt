package component.startup.core

/**
 * A startup task; its class name gives the task's unique key (utils/UniqueKey.kt).
 */
interface StartupTask<T>
