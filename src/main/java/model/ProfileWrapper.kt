package model

/**
 * The user's profile as the server wraps it; profile is null when none came.
 */
data class ProfileWrapper(val profile: Profile?) {
    data class Profile(val id: Int, val enabled: Boolean)
}
