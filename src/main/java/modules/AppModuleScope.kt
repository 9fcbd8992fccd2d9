package modules

/**
 * The receiver of AppModule's providers; the component passes this one instance.
 */
object AppModuleScope
