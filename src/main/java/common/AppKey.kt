package common

/**
 * Which profile a profile screen shows: "user_profile" for the signed-in user's own.
 */
data class AppKey(val keyName: String)
