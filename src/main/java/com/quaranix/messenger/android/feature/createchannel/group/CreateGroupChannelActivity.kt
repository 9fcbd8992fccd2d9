/*
 * Group-creation channel screen: it supplies a CreateGroupFragment as the contacts fragment and
 * forwards every activity result to it after the base class handles it.
 */
package com.quaranix.messenger.android.feature.createchannel.group

import android.content.Intent
import chat.ChannelBaseActivity
import app.feed.TimelinePresenter
import groupcreate.CreateGroupFragment

class CreateGroupChannelActivity : ChannelBaseActivity(1) {

	override fun createContactsFragment(): TimelinePresenter =
		CreateGroupFragment()

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		(contactsFragment as CreateGroupFragment).onActivityResult(requestCode, resultCode, data)
	}
}
