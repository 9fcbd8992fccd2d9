package app.inject

/** The graph's providers are javax.inject providers. */
typealias Provider<T> = javax.inject.Provider<T>
