package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (no push service can be had here): a
 * plain token source that hands out one token until it is deleted, then a new one. The push
 * service delivers nothing to a deleted token (isDeleted, asked by the stand-in server).
 */
class FirebaseMessaging private constructor() {

    private var current: String? = null
    private val deleted = mutableSetOf<String>()

    val token: Task<String>
        get() = Tasks.forResult(synchronized(this) { current ?: "fcm-${UUID.randomUUID()}".also { current = it } })

    fun deleteToken(): Task<Void> {
        synchronized(this) { current?.let(deleted::add); current = null }
        return Tasks.forResult(null)
    }

    fun isDeleted(token: String): Boolean = synchronized(this) { token in deleted }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
