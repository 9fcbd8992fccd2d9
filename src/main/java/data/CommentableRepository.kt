package data

/** The commentable content stands in package datasource; the wiki view models name it here. */
typealias CommentableRepository = datasource.CommentableRepository
