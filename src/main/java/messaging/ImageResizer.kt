package messaging

import imaging.ImageOptions

/**
 * Resizes images before upload as its options say.
 */
class ImageResizer(val options: ImageOptions)
