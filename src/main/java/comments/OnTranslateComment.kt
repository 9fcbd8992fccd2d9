package comments

/**
 * A screen whose comments can be shown translated.
 */
interface OnTranslateComment
