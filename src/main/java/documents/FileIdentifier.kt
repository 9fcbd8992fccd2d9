package documents

/** A sender's file stands in DocumentsAppFileIdentifier; the documents view model names it here. */
typealias FileIdentifier = DocumentsAppFileIdentifier
