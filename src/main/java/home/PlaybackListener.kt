package home

/**
 * Told by the playback service when playback completes or fails.
 */
interface PlaybackListener {
    fun updatePermissionState(isPlaybackCompleted: Boolean, isPlayOnClick: Boolean)
}
