package imagecache

/** The Compose screens' image loader stands in package image; the event list names it here. */
typealias CoilImageLoader = image.CoilImageLoader
