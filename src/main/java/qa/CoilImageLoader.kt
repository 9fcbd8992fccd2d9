package qa

/**
 * The image loader the Compose screens draw remote images with; handed to them by their activity
 * or fragment. None of its members is called yet.
 */
class CoilImageLoader
