package data

/** The loading-state wrapper stands in package repository; the wiki view models name it here. */
typealias Resource<T> = repository.Resource<T>
