package base

/** The view model base with translations stands in package core; some view models name it here. */
typealias BaseViewModel = core.BaseViewModel
