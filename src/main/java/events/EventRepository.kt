package events

/** The events stand in package eventdata; the dashboard names them here. */
typealias EventRepository = eventdata.EventRepository
