package requests

/** A page to load: from position key, loadSize items. */
data class LoadRequest(val key: Int, val loadSize: Int)
