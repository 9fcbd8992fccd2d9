package dao

/**
 * The attachment store as the attachment views get it injected.
 */
interface BookmarkClickListener
