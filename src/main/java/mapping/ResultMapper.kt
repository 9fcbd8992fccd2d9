package mapping

/**
 * The image loader under the name the chat box's injected field uses.
 */
typealias ResultMapper = app.image.ImageLoader
