package core

/** The view model base with translations stands in core.BaseViewModel; the feeds container names it here. */
typealias ReflectionFactory = BaseViewModel
