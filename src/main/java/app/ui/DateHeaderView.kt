package app.ui

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** The day header over the first message of a day. */
class DateHeaderView(context: Context) : AppCompatTextView(context)
