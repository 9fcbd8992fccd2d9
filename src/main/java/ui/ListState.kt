package ui

/** What a list shows: its rows, its loading view or its empty view. */
enum class ListState { LOADING, NORMAL, EMPTY_STATE }
