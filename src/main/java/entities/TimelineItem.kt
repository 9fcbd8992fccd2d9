/*
 * Lets code in package entities use listitems.TimelineItem by this name.
 */
package entities

typealias TimelineItem = listitems.TimelineItem
