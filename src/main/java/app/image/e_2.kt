package app.image

/** The image loader that the member pickers show avatars with. */
typealias e_2 = ImageLoader
