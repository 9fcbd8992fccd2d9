package query

/**
 * The receiver of AppModule's logging and crash-report providers; the component passes this one
 * instance.
 */
object SqlQuery
