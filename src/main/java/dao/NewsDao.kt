package dao

/**
 * The locally stored news (blog articles).
 */
interface NewsDao
