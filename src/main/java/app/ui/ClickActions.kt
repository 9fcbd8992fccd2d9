package app.ui

import android.content.Context
import android.view.View

/** Runs action when the view is tapped. */
fun View.onClick(action: () -> Unit) = setOnClickListener { action() }

/** Runs action when view is tapped, in place of what it ran before. */
fun setClickAction(action: () -> Unit, view: View) = view.onClick(action)

/** Offers url to the apps that share text. */
fun Context.shareLink(url: String) = shareUrl(this, url)

/** VISIBLE where visible, otherwise GONE. */
fun toVisibility(visible: Boolean) = if (visible) android.view.View.VISIBLE else android.view.View.GONE
