package app.kudos

import android.widget.TextView
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class LineCountChecker(
    val textView: TextView,
    val holder: Ref.ObjectRef<Any?>,
    val variant: Int,
) : Runnable {
    // Flags whether the laid-out text needs more than three lines: collapsed text is cut to three
    // lines, so there its last line's ellipsis tells.
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Both branches apply the same three-line test. Before layout exists, nothing is written
        // and the holder keeps its value.
        when (variant) {
            0 -> {
                textView.layout?.let { (holder.element as MutableState<Boolean>).value = it.lineCount > 3 || it.getEllipsisCount(it.lineCount - 1) > 0 }
            }
            else -> {
                textView.layout?.let { (holder.element as MutableState<Boolean>).value = it.lineCount > 3 || it.getEllipsisCount(it.lineCount - 1) > 0 }
            }
        }
    }
}
