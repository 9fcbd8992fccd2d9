/*
 * Shows a string resource as a short toast through IntentUtils.showMessage.
 */
package ui

import android.content.Context
import androidx.annotation.StringRes

fun Context.showMessage(@StringRes messageRes: Int) = util.IntentUtils.showMessage(this, messageRes)
