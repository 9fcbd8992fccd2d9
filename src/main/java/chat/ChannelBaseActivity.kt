package chat

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import app.channels.ChannelsRepository
import app.feed.TimelinePresenter
import base.BaseActivity
import com.quaranix.JoDi.engage.android.R

/**
 * A screen that picks the members of a new chat in the fragment createContactsFragment makes.
 * When the screen it started for a result made the chat, the chat opens in its place.
 */
abstract class ChannelBaseActivity(kind: Int) : BaseActivity(0, kind) {

    lateinit var contactsFragment: TimelinePresenter

    abstract fun createContactsFragment(): TimelinePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
        contactsFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as TimelinePresenter?
            ?: createContactsFragment().also {
                supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, it).commitNow()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val repository = component.channelsRepositoryProvider.get() as ChannelsRepository
        val created = repository.createdChannel ?: return
        repository.createdChannel = null
        navigator.openChannel(created)
        finish()
    }
}
