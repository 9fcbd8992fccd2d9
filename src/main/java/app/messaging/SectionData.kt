package app.messaging

/**
 * A home section as the server sends it; SyncScope gets a JSON adapter for it.
 */
class SectionData
