package storage

/**
 * Local storage of a content screen.
 */
class LocalStorage
