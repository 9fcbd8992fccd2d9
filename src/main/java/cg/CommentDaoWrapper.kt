package cg

/** The comment store stands in package local; the reply thread names it here. */
typealias CommentDaoWrapper = local.CommentDaoWrapper
