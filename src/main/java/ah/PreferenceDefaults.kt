package ah

/** Default values of the stored preferences. */
object PreferenceDefaults {
    const val DEFAULT_BOOLEAN = false
    const val BOOLEAN_DEFAULT = DEFAULT_BOOLEAN

    const val DEFAULT_INT = 0

    /** Push notifications are on for the network until the server turns them off. */
    const val SYSTEM_WIDE_PUSH_ACTIVATED = true

    /** The dashboard's launchpad section animates until the launchpad has been opened. */
    const val LAUNCHPAD_ANIMATION = true
}
