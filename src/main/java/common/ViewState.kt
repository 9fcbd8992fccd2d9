package common

/** A list's state stands in package ui; the documents screen names it here. */
typealias ViewState = ui.ListState
