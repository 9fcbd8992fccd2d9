package app.ui

/**
 * The preview a screen shows for an attachment (handed to attachment callbacks with it).
 */
interface AttachmentPreview
