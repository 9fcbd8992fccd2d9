package app.message

/** What a message bubble tells of its message's delivery. */
sealed class DeliveryState {
    object Pending : DeliveryState()
    object Delivered : DeliveryState()
    class Seen(val time: String) : DeliveryState()
}
