/*
 * Opens a single-fragment screen whose one fragment is a CreateChannelContactsFragment, built by
 * createFragment.
 */
package com.quaranix.messenger.android.feature.createchannel.single

import base.BaseFragment
import channelcreate.ui.CreateChannelContactsFragment
import singlefragment.SingleFragmentActivity

class CreateChannelActivity : SingleFragmentActivity(2)  {
    override fun createFragment(): BaseFragment {
        return CreateChannelContactsFragment()
    }
}
