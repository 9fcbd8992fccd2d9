package navigation

/**
 * Where a screen's navigation leads, as the graph injects it.
 */
interface NavigationTarget
