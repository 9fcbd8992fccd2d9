/*
 * Opens the URL string it is given from the photo detail activity. Kind 0 also finishes the
 * activity after opening the URL, and any other kind leaves the activity open.
 */
package photo.detail

import com.quaranix.messenger.android.feature.photo.PhotoDetailActivity
import util.IntentUtils

class PhotoDetailCallback(
    val activity: PhotoDetailActivity,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {

        when (kind) {
            0 ->
                return o.let { url ->
                    IntentUtils.openUrl(activity, url as String)
                    activity.finish()
                }
            else ->
                return o.let { url ->
                    IntentUtils.openUrl(activity, url as String)
                }
        }
    }
}
