package settings

/**
 * The user's app settings for a screen that injects them.
 */
class Settings
