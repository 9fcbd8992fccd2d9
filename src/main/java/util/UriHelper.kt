package util

/**
 * The helper for shared content URIs that the share screen's view model holds; nothing is read
 * from it yet.
 */
class UriHelper
