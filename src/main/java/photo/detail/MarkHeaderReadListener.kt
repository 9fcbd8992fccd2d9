package photo.detail

/** What the photo viewer hands to its screen to act on (such as a share). */
open class MarkHeaderReadListener
