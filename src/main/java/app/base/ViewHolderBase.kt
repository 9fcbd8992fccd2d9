package app.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row whose views its adapter binds directly.
 */
open class ViewHolderBase(view: View) : RecyclerView.ViewHolder(view)
