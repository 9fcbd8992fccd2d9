package translations

/** The translations stand in package repository; some screens name them here. */
typealias TranslationsRepository = repository.TranslationsRepository
