package ah

/** Default values of the stored preferences. */
object PreferenceDefaults {
    const val DEFAULT_BOOLEAN = false
}
