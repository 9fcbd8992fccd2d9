package app.channel

import android.content.Context
import android.widget.LinearLayout

/** Holds the headers that stand over one message. */
class HeaderContainer(context: Context) : LinearLayout(context)
