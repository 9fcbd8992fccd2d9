package app.sources

/** The shared module's content as the server serves it. */
interface RemoteContentSource
