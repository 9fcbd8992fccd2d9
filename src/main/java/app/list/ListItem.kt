package app.list

/**
 * A row of a list screen.
 */
interface ListItem
