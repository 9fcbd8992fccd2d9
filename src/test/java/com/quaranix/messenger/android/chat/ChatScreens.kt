package com.quaranix.messenger.android.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeActivity
import com.quaranix.messenger.android.feature.home.HomeTabs
import com.quaranix.messenger.android.io.network.WebSocketService

/** The chat tests' way through the app: anna signed in, home open on the channels tab, the socket's events coming. */
fun StandInRule.openChannelsTab(): HomeActivity {
    signIn()
    bindWebSocket()
    val home = launchHome()
    home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.CHANNELS.id
    waitFor("the messaging subscription") { server.stomp.isSubscribed("u-anna", WebSocketService.MESSAGING_DESTINATION) }
    return home
}

fun HomeActivity.channelRows(): RecyclerView = findViewById(R.id.channels_fragment_recycler_view)

fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

fun RecyclerView.texts(): List<String> = rows().map { (it as? TextView ?: it.findViewById(R.id.channel_list_item_name)).text.toString() }

/** Taps the channel named name in the tab once the sync has listed it, and opens its screen. */
fun StandInRule.openChannel(home: HomeActivity, name: String): ChannelActivity {
    val list = home.channelRows()
    waitFor("$name in the channels tab") { name in list.texts() }
    list.rows().first { it.findViewById<TextView>(R.id.channel_list_item_name).text == name }.performClick()
    return next(home)
}

fun ChannelActivity.messageTexts(): List<String> = binding.recyclerView.texts()

fun ChannelActivity.send(text: String) {
    binding.chatBox.binding.messageInput.setText(text)
    binding.chatBox.binding.sendButton.performClick()
}

/** Runs the app's sync once, as a resume of the app does, off the main thread as it must. */
fun StandInRule.syncNow() {
    val syncer = component.modelSyncerProvider.get() as sync.ModelSyncer
    kotlin.concurrent.thread { kotlinx.coroutines.runBlocking { syncer.syncModels() } }.join()
}

/** Runs block off the main thread, as the database requires. */
fun <T> offMain(block: () -> T): T {
    var result: Result<T>? = null
    kotlin.concurrent.thread { result = runCatching(block) }.join()
    return result!!.getOrThrow()
}
