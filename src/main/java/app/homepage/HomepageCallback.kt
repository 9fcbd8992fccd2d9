/*
 * Serves three fragment callbacks from one function object, reading state through the owner. Kind
 * 0 shows a dialog for non-null text, passing R.string.shared_ok as the third string. It observes
 * the result on the view lifecycle with an ActivityTextAction that holds the text. Kind 1 formats
 * a string, and any other kind opens a rewritten URL.
 */
package app.homepage

import app.callback.ActivityTextAction
import app.observer.FunctionObserver
import app.text.StringResource
import app.util.replaceMemberPathSegment
import app.util.showDialog
import com.quaranix.JoDi.engage.android.R

// kind selects which of the fragment's callbacks this instance stands for
class HomepageCallback(val owner: HomepageFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val text = value as String?
            if (text != null) {
                // With null text or no host activity nothing is shown, and Unit is still returned.
                owner.hostActivity()?.let { host ->
                    val viewModel = owner.homepageViewModel()
                    showDialog(
                        StringResource(emptyArray(), 0),
                        StringResource(emptyArray(), 0),
                        StringResource(emptyArray(), R.string.shared_ok),
                        StringResource(emptyArray(), 0),
                        viewModel.dialogEvent
                    ).observe(
                        owner.viewLifecycleOwner,
                        FunctionObserver(9, ActivityTextAction(host, text, 2))
                    )
                }
            }
            Unit
        }
        // Kind 1 is the only kind that returns a non-Unit value. A null value fails the cast and
        // throws.
        1 -> (value as String).let { owner.imageUrlFormatError.format(it) }
        else -> {
            (value as String).let { url ->
                owner.urlNavigator().openUrl(url.replaceMemberPathSegment(owner.sharedPrefs().getDomain()))
            }
            Unit
        }
    }
}
