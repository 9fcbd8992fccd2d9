/*
 * Immutable pair of a file to share and its mime type string.
 */
package photo.detail

import java.io.File

data class ShareRequest(
    val image: File,
    val type: String
) : MarkHeaderReadListener() {

    override fun toString(): String = "Share(image=$image, type=$type)"
}
