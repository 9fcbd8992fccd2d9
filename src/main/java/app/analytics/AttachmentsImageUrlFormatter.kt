package app.analytics

/** The full address of an attachment's image: the same rule as any image of the server. */
typealias AttachmentsImageUrlFormatter = ImageUrlFormatter
