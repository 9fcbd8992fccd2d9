package app.util

import android.content.Context
import app.compat.resolve

/** The colour of the colour resource color. */
fun themeColor(context: Context, color: Int): Int = context.resolve(color)
