package domain

/** The apps of pages and communities stand in package datasource; the feeds view model names them here. */
typealias AppsRepository = datasource.AppsRepository
