package app.mappers

import app.model.Contact
import com.quaranix.messenger.android.io.persistence.data.Community
import com.quaranix.messenger.android.io.persistence.data.Page

/** The page as a contact that a content's header shows and opens. */
fun contactFromPage(page: Page) = Contact(page.id, page.name, type = "page")

/** The community as a contact that a content's header shows and opens. */
fun contactFromCommunity(community: Community) = Contact(community.id, community.name, type = "community")
