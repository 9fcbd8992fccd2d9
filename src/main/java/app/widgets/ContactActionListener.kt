/*
 * Click listener for one contact in a user profile widget. The action code fixed at construction
 * decides what a click does: 0 opens the profile, 1 starts an email, and any other value dials the
 * phone.
 */
package app.widgets

import android.view.View
import app.databinding.UserProfileWidgetBinding
import app.model.ContactContent
import com.quaranix.JoDi.engage.android.R

class ContactActionListener(
    private val item: ContactContent,
    private val holder: UserProfileWidgetHolder,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> holder.navigator.openProfile(item.userId)
            1 -> {
                val email = item.email
                // With no email the click does nothing. The chooser title comes from the holder's
                // view resources.
                if (email != null) {
                    holder.intentHandler.sendEmail(
                        email,
                        (holder.binding as UserProfileWidgetBinding).root.resources.getString(R.string.shared_choose_app)
                    )
                }
            }
            else -> {
                // Every code other than 0 and 1 lands here, and a null phone makes the click do
                // nothing.
                val phone = item.phone
                if (phone != null) {
                    holder.intentHandler.dial(
                        phone,
                        (holder.binding as UserProfileWidgetBinding).root.resources.getString(R.string.shared_choose_app)
                    )
                }
            }
        }
    }
}
