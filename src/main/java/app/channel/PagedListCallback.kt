package app.channel

/**
 * The channel screen's state callbacks under the name its paged-list state uses.
 */
typealias PagedListCallback = StateVisibilityAdapter
