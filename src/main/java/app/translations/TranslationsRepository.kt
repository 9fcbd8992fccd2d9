package app.translations

/** The translations stand in package repository; the channel list names them here. */
typealias TranslationsRepository = repository.TranslationsRepository
