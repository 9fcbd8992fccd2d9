/*
 * Lets FragmentHomeContactsBinding.bind be passed as a (View) -> Any? function, so a caller hands
 * in a contacts view root and gets its binding back.
 */
package app.click

import android.view.View
import app.databinding.FragmentHomeContactsBinding
import kotlin.jvm.internal.FunctionReferenceImpl

object ContactsBindingFunction : FunctionReferenceImpl(
    1,
    FragmentHomeContactsBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/quaranix/messenger/android/databinding/FragmentHomeContactsBinding;",
    0
), (View) -> Any? {

    override fun invoke(p0: View): FragmentHomeContactsBinding {
        return FragmentHomeContactsBinding.bind(p0)
    }
}
