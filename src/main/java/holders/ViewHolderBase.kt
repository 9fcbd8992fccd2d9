package holders

/** The app's list row stands in package app.base; the documents list names it here. */
typealias ViewHolderBase = app.base.ViewHolderBase
