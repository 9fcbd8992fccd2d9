package searchlist

/**
 * A screen that hosts a search result list.
 */
interface ListClickListener
