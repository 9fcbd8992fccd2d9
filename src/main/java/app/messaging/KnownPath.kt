package app.messaging

/**
 * First path segments that name an api context.
 */
enum class KnownPath {
    api,
    web
}
