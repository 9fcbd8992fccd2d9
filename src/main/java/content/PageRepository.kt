package content

/** The pages stand in package interactors; the news and dashboard view models name them here. */
typealias PageRepository = interactors.PageRepository
