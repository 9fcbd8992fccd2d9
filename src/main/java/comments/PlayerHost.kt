package comments

/**
 * A screen that hosts the players of audio attachments in its comments.
 */
interface PlayerHost
