package data

/** The translations stand in package repository; the launchpad names them here. */
typealias TranslationsRepository = repository.TranslationsRepository
