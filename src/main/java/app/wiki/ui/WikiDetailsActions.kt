/*
 * Runs one of two UI actions, chosen by id, on an untyped receiver with one captured value. Id 0
 * handles a contact resolved for a wiki details page. It stores the contact as the fragment's page
 * and starts loading the wiki details for the captured app id. When the contact is present, it
 * also draws the avatar into the header and makes the community group open the contact. Any other
 * id shows a channel activity's dialog confirming deletion of the captured message, with the count
 * taken from arity.
 */
package app.wiki.ui

import app.channel.ChannelActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.channel.DialogCancelListener
import app.channel.DialogClickListener
import app.channel.DialogDismissListener
import app.dialogs.DialogTexts
import app.model.Contact
import app.storage.ChannelMessage
import app.ui.onClick
import com.quaranix.JoDi.engage.android.R
import kotlinx.coroutines.launch

class WikiDetailsActions(val receiver: Any?, val arity: Int, val capture0: Any?, val id: Int) : (Any?) -> Any? {
	override fun invoke(p1: Any?): Any? = when (id) {
		0 -> with(receiver as WikiDetailsFragment) {
			val appId = capture0 as String
			val contact = p1 as Contact?

			page = contact

			with(viewModel()) {
				launch {
					// The load runs in the view model's scope without blocking, so the avatar
					// below can be drawn while it is still running. Here arity is passed through
					// as a load argument, while the other branch uses it as a message count.
					loadWikiDetails(appId, true, arity)
				}
			}

			if (contact != null) {
				imageLoader.load(
					contact.profile.avatar,
					contact.w,
					contact.h,
					binding().pageCommunityHeader.avatarImage,
					binding().pageCommunityHeader.avatarInitials
				)

				binding().pageCommunityGroup.onClick {
					openContact(contact)
				}
			}
			Unit
		}
		else -> with(receiver as ChannelActivity) {
			val message = capture0 as ChannelMessage
			val texts = p1 as DialogTexts
			val builder = MaterialAlertDialogBuilder(this, R.style.Coyo_Theme_MaterialComponents_Light_Dialog_Alert_Destroying)
				.setTitle(texts.title)
			// arity picks the plural form and is also the number formatted into it; for example, 3
			// selects and fills the text for three messages.
			val messageCount = resources.getQuantityString(
				R.plurals.messaging_delete_message_confirmation_subtitle,
				arity,
				arity
			)
			builder.setMessage(messageCount)
			// Confirming hands the captured message to DialogClickListener.
			builder.setPositiveButton(texts.confirmText, DialogClickListener(this, message, 0))
			builder.setNegativeButton(texts.cancelText) { dialog, _ ->
				dialog.dismiss()
			}
			// This is the same builder object, so the listeners below apply to the dialog that
			// show() creates.
			val params = builder
			params.setOnCancelListener(DialogCancelListener(this))
			params.setOnDismissListener(DialogDismissListener(this))
			builder.show()
			Unit
		}
	}
}
