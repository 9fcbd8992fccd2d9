package eventdata

/**
 * The event details screen, as the listeners of its views see it.
 */
interface EventDetailsCallbacks
