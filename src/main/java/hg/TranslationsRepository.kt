package hg

/** The translations stand in package repository; some view models name them here. */
typealias TranslationsRepository = repository.TranslationsRepository
