package bg

/** The timeline item under the name the details screens import. */
typealias TimelineItem = listitems.TimelineItem
