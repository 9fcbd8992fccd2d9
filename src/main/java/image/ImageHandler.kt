package image

/**
 * Handles the images of an article screen.
 */
class ImageHandler
