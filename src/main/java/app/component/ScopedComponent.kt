package app.component

/**
 * A component below the singleton one (e.g. a view model's) that a SwitchingProvider belongs to.
 */
interface ScopedComponent
