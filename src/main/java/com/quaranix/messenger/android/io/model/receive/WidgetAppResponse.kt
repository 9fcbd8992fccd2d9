package com.quaranix.messenger.android.io.model.receive

/** A file that a downloads widget offers: its id, the sender whose library holds it, its name and title. */
data class WidgetAppResponse(val id: String, val senderId: String, val name: String?, val title: String? = null)
