/*
 * Models an item's sender as a serializable record with a fixed serial name, mapping the JSON key
 * public onto isPublic and reading imageUrls through ImageUrlsSerializer.
 */
package app.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.haiilo.mobile.shared.data.model.response.SenderItemResponse")
data class SenderItemResponse2(
  val id: String,
  val slug: String,
  val created: Long,
  val modified: Long,
  val displayName: String? = null,
  val displayNameInitials: String? = null,
  val color: String? = null,
  @SerialName("public")
  val isPublic: Boolean,
  @Serializable(ImageUrlsSerializer::class)
  val imageUrls: ImageUrls2,
  val typeName: String? = null,
  val externalWorkspaceMember: Boolean? = null,
) {
  /**
   * Builds a sender from image URLs and the external flag only: text fields become empty strings,
   * timestamps 0 and isPublic true.
   */
  constructor(
    imageUrls: ImageUrls2,
    externalWorkspaceMember: Boolean?,
  ) : this(
    id = "",
    slug = "",
    created = 0,
    modified = 0,
    displayName = "",
    displayNameInitials = "",
    color = "",
    isPublic = true,
    imageUrls = imageUrls,
    typeName = "",
    externalWorkspaceMember = externalWorkspaceMember,
  )

  /**
   * Prints the class name without the 2 suffix and labels isPublic as public.
   */
  override fun toString(): String =
    "SenderItemResponse(id=$id, slug=$slug, created=$created, modified=$modified, displayName=$displayName, " +
      "displayNameInitials=$displayNameInitials, color=$color, public=$isPublic, imageUrls=$imageUrls, " +
      "typeName=$typeName, externalWorkspaceMember=$externalWorkspaceMember)"
}
