package messages

/**
 * Opens attachment files in the apps that view them.
 */
class AttachmentOpener
