package com.quaranix.messenger.android.repository

/** The loading-state wrapper stands in package repository; the global search names it here. */
typealias Resource<T> = repository.Resource<T>
