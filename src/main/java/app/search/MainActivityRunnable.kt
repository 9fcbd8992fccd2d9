package app.search

/** Runs once the global search is shown: the query field gets the cursor. */
class MainActivityRunnable(private val fragment: SearchFragment) : Runnable {
    override fun run() = fragment.focusSearch()
}
