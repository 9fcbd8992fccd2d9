package messages

/**
 * A screen that acts on the attachments of its messages (open, cancel a download).
 */
interface AttachmentActionHandler
