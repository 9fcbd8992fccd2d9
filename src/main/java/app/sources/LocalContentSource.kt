package app.sources

/** The shared module's content kept on the device. */
interface LocalContentSource
