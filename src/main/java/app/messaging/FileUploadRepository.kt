package app.messaging

/**
 * The stored file uploads.
 */
class FileUploadRepository(val dao: FileUploadDao) {
    val fileUploadDao: FileUploadDao get() = dao
}
