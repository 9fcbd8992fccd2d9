package ki

/** The message helpers stand in package util; some screens name them here. */
typealias IntentUtils = util.IntentUtils
