/*
 * Binds the photo detail activity layout onto the root passed in, which must be a View.
 */
package photo.detail

import android.view.View
import app.databinding.ActivityPhotoDetailBinding

object PhotoDetailBindingFunction : (Any?) -> Any? {

    override fun invoke(root: Any?): Any? {

        return root.let {
            ActivityPhotoDetailBinding.bind(it as View)
        }
    }
}
