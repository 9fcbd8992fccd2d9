package app.ui

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu

/** Adds the items of an options menu. */
object MenuHelper {
    fun addItem(menu: Menu, id: Int, titleRes: Int) {
        menu.add(Menu.NONE, id, Menu.NONE, titleRes)
    }

    /** An item whose title is drawn in color. */
    fun addTintedItem(menu: Menu, id: Int, title: String, color: Int) {
        val tinted = SpannableString(title)
        tinted.setSpan(ForegroundColorSpan(color), 0, title.length, 0)
        menu.add(Menu.NONE, id, Menu.NONE, tinted)
    }
}
