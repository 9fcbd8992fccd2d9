package photo.detail

/**
 * Opens the photo viewer on the image at index of the given image addresses.
 */
interface OnClickPhotoGallery {
    fun onClickPhotoGallery(index: Int, list: List<String>)
}
