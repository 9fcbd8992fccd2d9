package app.storage

/*
 * Property-style access to SharedPrefsStorage's getters and setters, the way the interceptors and
 * view models read them (sharedPrefsStorage.domain, sharedPrefsStorage.csrfToken = ...).
 */
val SharedPrefsStorage.isWebContext: Boolean get() = isWebContext()
val SharedPrefsStorage.isApiContext: Boolean get() = isApiContext()
val SharedPrefsStorage.isLoggedIn: Boolean get() = isLoggedIn()
val SharedPrefsStorage.apiContext: String get() = getApiContext()
val SharedPrefsStorage.domain: String get() = getDomain()
val SharedPrefsStorage.userId: String get() = getUserId()
val SharedPrefsStorage.cookies: List<String> get() = getCookies()
val SharedPrefsStorage.accessToken: String get() = getAccessToken()
var SharedPrefsStorage.csrfToken: String
    get() = getCsrfToken()
    set(value) = setCsrfToken(value)
