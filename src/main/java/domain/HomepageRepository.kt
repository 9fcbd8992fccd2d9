package domain

/** The landing pages and feed tabs stand in package content; the feeds view model names them here. */
typealias HomepageRepository = content.HomepageRepository
