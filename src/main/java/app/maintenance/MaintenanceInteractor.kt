package app.maintenance

/**
 * Tells the home screen about the server's maintenance state.
 */
class MaintenanceInteractor
