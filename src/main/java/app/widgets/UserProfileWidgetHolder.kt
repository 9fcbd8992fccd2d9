/*
 * Binds a user profile widget to one contact. Missing or non-contact content shows a translated
 * not-found message and hides the contact container. Otherwise the contact fills the data binding,
 * detail fields, avatar and presence. ContactActionListener instances with codes 0, 1 and 2 are
 * attached to the root, the email and the phone. Those listeners read this holder's navigator,
 * intentHandler and binding when a click happens.
 */
package app.widgets

import app.chat.MediaTypes
import app.databinding.UserProfileWidgetBinding
import app.feed.ActivityNavigator
import app.feed.WorkspaceNavigator
import app.image.ImageLoader
import web.LinkClickHandler
import app.model.ContactContent
import app.model.Widget
import app.share.ShareIntentLauncher
import app.translations.TranslationsRepository
import app.viewholder.WidgetViewHolder
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings

class UserProfileWidgetHolder(
    binding: UserProfileWidgetBinding,
    private val urlNavigator: WorkspaceNavigator,
    val navigator: ActivityNavigator,
    val intentHandler: ShareIntentLauncher,
    private val imageLoader: ImageLoader,
    private val translationsRepository: TranslationsRepository
) : WidgetViewHolder(binding), LinkClickHandler {

    override fun bind(widget: Widget, atPosition: Int) {
        val content = widget.content
        val settings = widget.settings as WidgetSettings.UserProfileWidgetSettings
        val b = binding as UserProfileWidgetBinding
        // The early return skips every later binding, including the click listeners and the
        // avatar.
        if (content == null || content !is ContactContent) {
            b.notFoundText = translationsRepository.getString(R.string.widget_user_profile_not_found)
            MediaTypes.setVisible(b.noContactText, true)
            MediaTypes.setVisible(b.contactContainer, false)
            return
        }
        // Both visibilities are set again here because a recycled holder may still show the
        // not-found state from an earlier bind.
        MediaTypes.setVisible(b.noContactText, false)
        MediaTypes.setVisible(b.contactContainer, true)
        b.contact = content
        val contact = content
        // The header detail block is shown or hidden by the widget's showHeader setting alone.
        MediaTypes.setVisible(b.contactDetail, settings.showHeader)
        // Each contact value goes through bindText twice, once to its field and once to its label,
        // with the same possibly null value.
        MediaTypes.bindText(b.email, contact.email)
        MediaTypes.bindText(b.emailLabel, contact.email)
        MediaTypes.bindText(b.phone, contact.phone)
        MediaTypes.bindText(b.phoneLabel, contact.phone)
        MediaTypes.bindText(b.department, contact.department)
        MediaTypes.bindText(b.departmentLabel, contact.department)
        MediaTypes.setVisible(b.externalWorkspaceMember, contact.externalWorkspaceMember)
        // Code 0 on the root opens the profile, code 1 on the email starts an email, and code 2 on
        // the phone dials. The phone is dialed because the listener treats every code other than 0
        // and 1 that way.
        MediaTypes.setClickListener(ContactActionListener(contact, this@UserProfileWidgetHolder, 0), b.root)
        MediaTypes.setClickListener(
            ContactActionListener(
                contact,
                this@UserProfileWidgetHolder,
                1
            ),
            b.email
        )
        MediaTypes.setClickListener(
            ContactActionListener(
                contact,
                this@UserProfileWidgetHolder,
                2
            ),
            b.phone
        )
        // The avatar takes the URL, display name and presence, and loads into the profile image
        // and presence views.
        imageLoader.loadAvatar(
            contact.avatarUrl,
            contact.displayName,
            contact.presence,
            b.contactProfileImage.profileImageView,
            b.contactProfileImage.profilePresenceView
        )
    }

    /**
     * Any URL passed here is forwarded unchanged to the workspace navigator.
     */
    override fun openUrl(url: String) {
        urlNavigator.open(url)
    }
}
