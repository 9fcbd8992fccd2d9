package app.channel

/** Where a chat attachment is picked from. */
enum class UploadKind { GALLERY, FILES, CAMERA }
