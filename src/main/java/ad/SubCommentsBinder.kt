/*
 * Singleton function reference whose call casts its argument to a View and returns
 * SubCommentsBinding.bind for it.
 */
package ad

import android.view.View
import app.databinding.SubCommentsBinding
import kotlin.jvm.internal.FunctionReferenceImpl

object SubCommentsBinder : FunctionReferenceImpl(
    1, SubCommentsBinding::class.java, "bind", "bind(Landroid/view/View;)Lcom/quaranix/messenger/android/databinding/FragmentSubCommentsBinding;", 0
), (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        return SubCommentsBinding.bind(p0 as View)
    }

}
