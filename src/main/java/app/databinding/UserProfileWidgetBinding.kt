/*
 * Looks up the user profile widget's views once, when the binding is made, and keeps them in
 * properties. Two setters push data into those views: notFoundText fills the not-found text, and
 * contact fills the name, e-mail, phone and department texts. The labels, containers, profile
 * image and external-member marker are only exposed, so callers show, hide or fill them
 * themselves.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import app.model.ContactContent
import com.quaranix.JoDi.engage.android.R

/**
 * Binding of adapter_item_widget_user_profile: a colleague's card, or the not-found text.
 */
class UserProfileWidgetBinding private constructor(private val rootView: View) : ViewBinding {
    val contactDetail: View = rootView.findViewById(R.id.contactDetail)
    val noContactText: TextView = rootView.findViewById(R.id.noContactText)
    val contactContainer: View = rootView.findViewById(R.id.contactContainer)
    /**
     * Groups the profile image and its presence marker into one holder. Both are looked up from
     * the same root as the other views.
     */
    val contactProfileImage = ContactProfileImage(rootView.findViewById(R.id.profileImageView), rootView.findViewById(R.id.profilePresenceView))
    val name: TextView = rootView.findViewById(R.id.name)
    val externalWorkspaceMember: View = rootView.findViewById(R.id.externalWorkspaceMember)
    val emailLabel: TextView = rootView.findViewById(R.id.emailLabel)
    val email: TextView = rootView.findViewById(R.id.email)
    val phoneLabel: TextView = rootView.findViewById(R.id.phoneLabel)
    val phone: TextView = rootView.findViewById(R.id.phone)
    val departmentLabel: TextView = rootView.findViewById(R.id.departmentLabel)
    val department: TextView = rootView.findViewById(R.id.department)

    /** A text, or a LiveData of one. */
    var notFoundText: Any? = null
        set(value) {
            field = value
            // A LiveData is read once, at assignment, so only its current value is shown and later
            // changes don't update the text. Any other value is shown through toString(), so a
            // String shows as is, and null clears the text.
            noContactText.text = (if (value is LiveData<*>) value.value else value)?.toString()
        }

    var contact: ContactContent? = null
        set(value) {
            field = value
            name.text = value?.displayName
            email.text = value?.email
            phone.text = value?.phone
            department.text = value?.department
        }

    override fun getRoot() = rootView

    class ContactProfileImage(val profileImageView: ImageView, val profilePresenceView: View)

    companion object {
        /**
         * Inflates without attaching, then adds the view to parent itself when asked. A null
         * parent is skipped through the safe call, so nothing is attached in that case.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            UserProfileWidgetBinding(inflater.inflate(R.layout.adapter_item_widget_user_profile, parent, false).also { if (attachToParent) parent?.addView(it) })
    }
}
