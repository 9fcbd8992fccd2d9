package app.timeline

/**
 * The composer callback under the name the timeline adapter uses.
 */
typealias OnClickOpenImagePicker = OnClickImagePicker
