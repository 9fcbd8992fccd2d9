package app.chat

/** A chat message row: a tap hands message and the row to onItemClick. */
interface ChatMessageViewHolder {
    val message: Any?
    val onItemClick: (Any?, ChatMessageViewHolder) -> Unit
}
