package gg

/** The row base stands in package viewholder; the contacts list names it here. */
typealias BaseViewHolder = viewholder.BaseViewHolder
