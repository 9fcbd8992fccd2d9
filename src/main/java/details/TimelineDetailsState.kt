/*
 * Lets code in package details use the timeline details state by this name.
 */
package details

typealias TimelineDetailsState = app.timeline2.TimelineDetailsState
