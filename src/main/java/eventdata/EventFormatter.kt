package eventdata

/**
 * Formats an event's dates and places for the details screen, as the graph injects it.
 */
interface EventFormatter
