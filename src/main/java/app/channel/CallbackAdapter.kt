/*
 * Wraps a receiver as a one-argument callback, with variant choosing both the method that invoke
 * calls and the class, name and signature reported for the reference. Variants 2 and 3 forward a
 * Throwable to ErrorHandler.handle. Variants 5 and 7 forward a String to
 * LinkClickHandler.onLinkClicked. Variants 0, 1, 4 and 6 forward a Contact to
 * ChannelActivity.onAvatarClicked.
 */
package app.channel

import chat.LinkClickHandler
import entity.Contact
import errors.ErrorHandler
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference; the variant selects the referenced method.
class CallbackAdapter(target: Any?, val variant: Int) : FunctionReferenceImpl(
    1,
    target,
    when (variant) {
        2, 3 -> ErrorHandler::class.java
        5, 7 -> LinkClickHandler::class.java
        else -> OnClickTimelineItem::class.java
    },
    when (variant) {
        2, 3 -> "handle"
        5, 7 -> "onLinkClicked"
        else -> "onAvatarClicked"
    },
    when (variant) {
        2, 3 -> "handle(Ljava/lang/Throwable;)V"
        5, 7 -> "onLinkClicked(Ljava/lang/String;)V"
        else -> "onAvatarClicked(Lcom/quaranix/messenger/android/io/persistence/data/Contact;)V"
    },
    0
), (Any?) -> Any? {
    // The receiver must be a ChannelActivity here.
    fun dispatchEvent(p0: Contact) = (receiver as ChannelActivity).onAvatarClicked(p0)

    // The argument is cast to the chosen method's parameter type, so a mismatched argument throws
    // ClassCastException.
    override fun invoke(p1: Any?) = when (variant) {
        0 -> dispatchEvent(p1 as Contact)
        1 -> dispatchEvent(p1 as Contact)
        2 -> (receiver as ErrorHandler).handle(p1 as Throwable)
        3 -> (receiver as ErrorHandler).handle(p1 as Throwable)
        4 -> dispatchEvent(p1 as Contact)
        5 -> (receiver as LinkClickHandler).onLinkClicked(p1 as String)
        6 -> dispatchEvent(p1 as Contact)
        7 -> (receiver as LinkClickHandler).onLinkClicked(p1 as String)
        else -> (receiver as LinkClickHandler).onLinkClicked(p1 as String)
    }
}
