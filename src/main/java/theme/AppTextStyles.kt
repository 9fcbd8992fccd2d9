package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The app's text styles for Compose screens. */
object AppTextStyles {
    val headline = TextStyle(fontSize = 28.sp, lineHeight = 36.sp)
    val body = TextStyle(fontSize = 16.sp, lineHeight = 24.sp)
}

/** The plain text style that the list rows copy and adjust. */
val baseTextStyle = TextStyle()
