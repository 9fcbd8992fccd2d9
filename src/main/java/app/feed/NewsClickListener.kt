package app.feed

/**
 * Marks a screen whose list can show news (blog) entries.
 */
interface NewsClickListener
