package provider

/**
 * Where a picked picture comes from.
 */
enum class MediaProvider {
    GALLERY,
    CAMERA,
}
