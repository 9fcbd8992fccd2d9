package xe

/** Where a sign-in stands: NONE while it runs, ONBOARDING after a failure, PROCEED once set up. */
enum class LoginStep {
    NONE,
    ONBOARDING,
    PROCEED,
    /** The account still needs its credentials: the SSO screen closes back to the sign-in. */
    WAIT_FOR_CREDENTIALS
}
