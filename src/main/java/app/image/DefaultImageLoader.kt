package app.image

/** The app's image loader: the interface's own loading (Glide and initials). */
object DefaultImageLoader : ImageLoader
