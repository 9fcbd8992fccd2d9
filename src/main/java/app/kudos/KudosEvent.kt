package app.kudos

/**
 * Where sending a kudos stands: nothing sent yet, on its way, sent (data is the created post) or
 * failed (message says why, when known).
 */
sealed class KudosEvent {
    object Idle : KudosEvent()
    object Loading : KudosEvent()
    data class Success(val data: Any?) : KudosEvent()
    data class Error(val message: String?) : KudosEvent()
}
