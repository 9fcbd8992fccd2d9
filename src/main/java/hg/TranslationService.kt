package hg

/** The translation service stands in package app.translation; the reply thread names it here. */
typealias TranslationService = app.translation.TranslationService
