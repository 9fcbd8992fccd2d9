package data

/** The pages stand in package datasource; the wiki view models name them here. */
typealias PageRepository = datasource.PageRepository
