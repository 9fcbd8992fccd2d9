/*
 * Holds the optional image metadata of an attachment, read through AttachmentImageSerializer under
 * a fixed serial name.
 */
package app.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.AttachmentMetadata")
data class AttachmentMetadata2(
  @Serializable(AttachmentImageSerializer::class)
  val image: AttachmentImage? = null,
) {
  /**
   * Prints the class name without the 2 suffix.
   */
  override fun toString(): String = "AttachmentMetadata(image=$image)"
}
