package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import app.compat.resolve

/** Tints drawable in the colour of the colour resource color. */
fun tintDrawable(color: Int, context: Context, drawable: Drawable) = DrawableCompat.setTint(drawable, context.resolve(color))

/** Tints this view's image in the colour of the colour resource color. */
fun ImageView.tintView(color: Int, context: Context) {
    imageTintList = ColorStateList.valueOf(context.resolve(color))
}
