package images

/** The image loader stands in package app.image; the detail screens name it here. */
typealias ImageLoader = app.image.ImageLoader
