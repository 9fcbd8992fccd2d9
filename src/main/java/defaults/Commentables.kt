package defaults

import comments.Commentable
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

/** The commentable of a comment list before its target is known: no target. */
fun defaultCommentable(): Commentable = Commentable("", TargetTypeEnum.TIMELINE_ITEM, "")
