package cg

/** The colleagues stand in package data; the reply thread names them here. */
typealias ContactRepository = data.ContactRepository
