/*
 * Class-level integer priority, readable at runtime, defaulting to zero.
 */
package component.startup.core.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
annotation class StartupPriority(val priority: Int = 0)
