package app.globalsearch

import app.repository.SearchRepository

/**
 * The search over everything (people, pages, communities, events) behind the global search screen.
 */
class GlobalSearchRepository : SearchRepository
