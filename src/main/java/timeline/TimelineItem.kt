/*
 * Lets this package use listitems.TimelineItem under the name TimelineItem.
 */
package timeline

typealias TimelineItem = listitems.TimelineItem
