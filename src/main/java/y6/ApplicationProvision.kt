package y6

import android.app.Application

/**
 * A provision of the graph that the story screen's injection runs after its fields are set: it hands
 * on the application it was made from. The injection discards the result.
 */
class ApplicationProvision(private val application: Application) {
    fun get(): Application = application
}
