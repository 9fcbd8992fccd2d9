package util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows the text as a short toast. */
fun Context.showToast(@StringRes textRes: Int) {
    Toast.makeText(this, textRes, Toast.LENGTH_SHORT).show()
}
