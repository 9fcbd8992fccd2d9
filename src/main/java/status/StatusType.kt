package status

/**
 * The stored transfer state of an attachment's file.
 */
enum class StatusType {
    IDLE,
    LOADING,
    FAILED,
    CANCELLED,
    UNKNOWN
}
