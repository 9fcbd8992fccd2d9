package repositories

/** The translations stand in package repository; the community screens name them here. */
typealias TranslationsRepository = repository.TranslationsRepository
