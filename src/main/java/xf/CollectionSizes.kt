package xf

/** The comments interactor stands in package datasource; the reply thread names it here. */
typealias CollectionSizes = datasource.CommentsInteractor
