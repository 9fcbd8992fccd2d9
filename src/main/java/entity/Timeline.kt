package entity

/** A timeline item as a details screen updates it. */
typealias Timeline = listitems.TimelineItem
