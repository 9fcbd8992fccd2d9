package app.ui.callbacks

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/** A divider between notification rows. */
class NotificationsItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
