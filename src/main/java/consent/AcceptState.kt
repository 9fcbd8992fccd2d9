package consent

/**
 * Where the user stands with the terms: still to accept, declined, or accepted.
 */
enum class AcceptState {
    ACCEPT_TERMS,
    DECLINE_TERMS,
    TERMS_ACCEPTED,
}
