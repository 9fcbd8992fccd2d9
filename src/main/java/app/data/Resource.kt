package app.data

/** The loading-state wrapper stands in package repository; the shared module names it here. */
typealias Resource<T> = repository.Resource<T>
