package app.image

/**
 * Loads remote images (avatars, previews) into views.
 */
interface ImageLoader
