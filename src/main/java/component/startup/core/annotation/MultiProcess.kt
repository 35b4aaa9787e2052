package component.startup.core.annotation

/**
 * 主进程：包名，如：com.package.example
 *
 * 子进程：包名+":"+标识名 如：com.package.example:test
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
annotation class MultiProcess(val process: Array<String>)
