package navigation

/**
 * Opens screens for a screen that injects it.
 */
interface Navigator
