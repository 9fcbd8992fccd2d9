package app.kudos

import sharetarget.SenderItem

/** A picked kudos recipient, under the name the send action uses. */
typealias ContactItem = SenderItem
