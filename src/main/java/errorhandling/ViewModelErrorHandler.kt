package errorhandling

/**
 * Turns the errors of a view model's work into what the screen shows.
 */
class ViewModelErrorHandler
