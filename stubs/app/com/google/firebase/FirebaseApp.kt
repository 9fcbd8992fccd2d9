package com.google.firebase

/**
 * Stand-in for Firebase's FirebaseApp (Firebase can't be had here): one default app whose options
 * carry a local project id.
 */
class FirebaseApp private constructor(val options: FirebaseOptions) {
    companion object {
        private val instance = FirebaseApp(FirebaseOptions("local-project"))

        @JvmStatic
        fun getInstance(): FirebaseApp = instance
    }
}

class FirebaseOptions(val projectId: String?)
