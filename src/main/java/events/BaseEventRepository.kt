package events

/** The events as the dashboard's upcoming-events section reads them. */
typealias BaseEventRepository = eventdata.EventRepository
