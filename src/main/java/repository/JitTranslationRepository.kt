package repository

/**
 * Translates texts of content on demand.
 */
class JitTranslationRepository
