package app.stories

/**
 * Actions of a story's header.
 */
interface StoryHeaderActions {
    /** The user asked to download the story's file. */
    fun onDownloadClicked(downloadUrl: String, contentType: String?)
}
