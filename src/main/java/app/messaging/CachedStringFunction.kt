/*
 * Wraps the owner's file uploader as a function that casts its argument to String and returns what
 * load gives back.
 */
package app.messaging

class CachedStringFunction(
    private val owner: AttachmentFileManager,
    private val kind: Int
): (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> owner.fileUploader.load((p1 as String))
            else -> owner.fileUploader.load((p1 as String))
        }
    }
}
