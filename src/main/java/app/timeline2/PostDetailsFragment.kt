package app.timeline2

/** The post details are TimelineDetailsFragment2 (variant 0); the click dispatcher names them here. */
typealias PostDetailsFragment = TimelineDetailsFragment2
