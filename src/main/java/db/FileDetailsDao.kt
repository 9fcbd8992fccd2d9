package db

/**
 * The locally stored details of files.
 */
interface FileDetailsDao
