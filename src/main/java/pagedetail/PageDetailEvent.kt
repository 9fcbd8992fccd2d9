package pagedetail

/**
 * What the page detail screen is told to show.
 */
enum class PageDetailEvent {
    SHOW_CONTENT,
    SHOW_ERROR,
    HIDE_PROGRESS
}
