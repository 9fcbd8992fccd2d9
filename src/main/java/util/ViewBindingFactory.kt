package util

/** The view binding delegates stand in package zi; some fragments name them here. */
typealias ViewBindingFactory = zi.ViewBindingFactory
