package manager

/** The model syncer stands in package sync; the web sign-in names it here. */
typealias ModelSyncer = sync.ModelSyncer
