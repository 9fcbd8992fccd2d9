package app.channel

import android.view.View

/**
 * How the chat box's attachment buttons show: the toggle and the option buttons' visibility.
 */
sealed class TextVariant(val toggleVisibility: Int, val optionVisibility: Int)

/** With no text typed, the option buttons show and the toggle is hidden. */
object EmptyTextVariant : TextVariant(View.GONE, View.VISIBLE)

/** While text is typed, the options collapse behind the toggle. */
object FilledTextVariant : TextVariant(View.VISIBLE, View.GONE)
