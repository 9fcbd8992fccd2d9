/*
 * Makes listitems.TimelineItem reachable as app.model.TimelineItem; both are one type.
 */
package app.model

typealias TimelineItem = listitems.TimelineItem
