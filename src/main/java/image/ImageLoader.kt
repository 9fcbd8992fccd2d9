package image

/**
 * Loads images for a screen that injects it.
 */
class ImageLoader
