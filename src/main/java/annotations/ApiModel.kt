package annotations

/** Marks a class that the flights API sends or receives as JSON. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ApiModel
