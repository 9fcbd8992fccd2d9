package gg

/** The list item base stands in app.list; the contacts list names it here. */
typealias RecyclerItem = app.list.RecyclerItem
