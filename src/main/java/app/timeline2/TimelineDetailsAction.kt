package app.timeline2

/** What the details screen is asked to do after an action on its item. */
enum class TimelineDetailsAction { FINISH }
