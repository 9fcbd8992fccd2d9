package app.compat

import android.content.Context
import androidx.core.content.ContextCompat

/** The colour of the colour resource color. */
fun Context.resolve(color: Int): Int = ContextCompat.getColor(this, color)
