package views

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

object ViewUtils {

    /** The list is in a layout pass, when its content must not change. */
    fun isLayoutInProgress(list: androidx.recyclerview.widget.RecyclerView): Boolean = list.isComputingLayout

    /** VISIBLE when visible is true, otherwise INVISIBLE (the view keeps its space). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** GONE when gone is true, otherwise VISIBLE. */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        view.visibility = if (gone) View.GONE else View.VISIBLE
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The theme's borderless ripple for clickable icons and labels. */
    @JvmStatic
    fun selectableBackground(view: View): Int {
        val value = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
        return value.resourceId
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** The regular weight of the text view's own family. */
    @JvmStatic
    fun defaultTypeface(textView: TextView): Typeface = Typeface.create(textView.typeface, Typeface.NORMAL)
}
