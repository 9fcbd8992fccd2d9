/*
 * Gathers static helpers that Java code calls through @JvmStatic. One wraps four texts into a
 * ConfirmationDialog for the DialogProvider, one converts dp to pixels, and one debounces LiveData
 * on the main looper.
 */
package util

import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import dialogs.ConfirmationDialog
import dialogs.DialogProvider
import text.ResourceText

object UiUtils {

    @JvmStatic
    fun showConfirmationDialog(
        title: ResourceText,
        message: ResourceText,
        positive: ResourceText,
        negative: ResourceText,
        dialogProvider: DialogProvider
    ): LiveData<ConfirmationDialog> = dialogProvider.confirm(ConfirmationDialog(title, message, positive, negative))

    /** Converts dp to pixels at the screen's density. */
    @JvmStatic
    fun toPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Passes on a value of source only once no newer one has come for delayMillis.
     */
    @JvmStatic
    fun <T> debounce(source: LiveData<T>, delayMillis: Long): LiveData<T> {
        val result = MediatorLiveData<T>()
        val handler = Handler(Looper.getMainLooper())
        var pending: Runnable? = null
        // Each new value cancels the emit still pending and posts its own, so only a value left
        // alone for delayMillis reaches result. With 300 ms, values at 0 and 200 ms emit only the
        // second, at 500 ms.
        result.addSource(source) { value ->
            pending?.let(handler::removeCallbacks)
            val emit = Runnable { result.value = value }
            pending = emit
            handler.postDelayed(emit, delayMillis)
        }
        return result
    }
}
