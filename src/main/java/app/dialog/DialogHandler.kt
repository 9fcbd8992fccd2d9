package app.dialog

/**
 * Shows the timeline screen's dialogs; injected into the screen.
 */
class DialogHandler
