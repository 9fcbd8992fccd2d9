package app.kudos

import sharetarget.SenderItem

/** A listed kudos recipient: the target list's item under the name the kudos code uses. */
typealias RecipientItem = SenderItem
