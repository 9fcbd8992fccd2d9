package app.menu

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import com.quaranix.JoDi.engage.android.R

/** Adds the toolbar's search entry, shown as an action; tapping it runs onClick. */
fun Menu.addOptionsItem(context: Context, onClick: () -> Unit): MenuItem =
    add(Menu.NONE, R.id.menuSearch, Menu.NONE, context.getString(R.string.shared_search)).apply {
        setIcon(R.drawable.ic_search)
        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        setOnMenuItemClickListener { onClick(); true }
    }

/** Adds the toolbar's confirm entry, shown as an action; tapping it runs onClick. */
fun Menu.addConfirmItem(onClick: () -> Unit): MenuItem =
    add(Menu.NONE, R.id.menuConfirm, Menu.NONE, R.string.shared_confirm).apply {
        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        setOnMenuItemClickListener { onClick(); true }
    }
