package status

/**
 * Holds the stored transfer state of a file; null when none is stored.
 */
data class StatusHolder(val status: StatusType?)
