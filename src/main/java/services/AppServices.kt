package services

/**
 * The app's services as the graph hands them to screens.
 */
interface AppServices
