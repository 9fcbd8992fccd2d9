package app.repository

/**
 * A source of search results, as the search screens hold it.
 */
interface SearchRepository
