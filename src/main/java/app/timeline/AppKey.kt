package app.timeline

/**
 * Marks a screen that hosts the timeline list.
 */
interface AppKey
