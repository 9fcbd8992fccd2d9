package services

/**
 * Opens local files in the apps that view them.
 */
class FileOpener
