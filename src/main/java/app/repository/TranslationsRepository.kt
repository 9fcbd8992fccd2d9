package app.repository

/** The translations stand in package repository; the global search names them here. */
typealias TranslationsRepository = repository.TranslationsRepository
