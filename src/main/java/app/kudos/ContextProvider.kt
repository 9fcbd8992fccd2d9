/*
 * Returns one of four context-derived values, picked by the type code fixed at construction: a
 * back-press dispatch, a new cache image URI, the host's base activity, or a path to a preferences
 * file in the app's files directory.
 */
package app.kudos

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.core.content.FileProvider
import java.io.File
import ui.BaseActivityHost

public class ContextProvider1(
    private val context: Context,
    private val type: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // Forwards a back press to the hosting activity, if there is one
                val activity: ComponentActivity? = context as? ComponentActivity
                activity?.onBackPressedDispatcher?.onBackPressed()
                return Unit
            }
            1 -> {
                // The name comes from the current millisecond, so each call gets a new path; only
                // the URI is made here, the file itself is not created.
                val file = File(context.cacheDir, "${System.currentTimeMillis()}.jpg")
                return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            }
            2 -> {
               // Throws ClassCastException unless the context implements BaseActivityHost.
               return (context as BaseActivityHost).baseActivity
            }
            else -> {
                return context.filesDir
                    .resolve("haiilo.preferences_pb")
                    .absolutePath
            }

        }
    }
}
