package app.domain

import app.sources.LocalContentSource
import app.sources.RemoteContentSource

/**
 * The shared module's content, from the device and from the server.
 */
class ContentInteractor(val local: LocalContentSource, val remote: RemoteContentSource)
