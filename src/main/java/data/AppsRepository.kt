package data

/** The apps of pages and communities stand in package datasource; the wiki view models name them here. */
typealias AppsRepository = datasource.AppsRepository
