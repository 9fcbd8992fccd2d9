package app.messaging

/** The model syncer stands in package sync; the SSO sign-in names it here. */
typealias AttachmentKind = sync.ModelSyncer
