package common

/**
 * The web sign-in: LOGIN while the sign-in page is shown, LOGGED_IN once the session is stored
 * (the screen then closes).
 */
enum class WebLoginState {
    LOGIN,
    LOGGED_IN
}
