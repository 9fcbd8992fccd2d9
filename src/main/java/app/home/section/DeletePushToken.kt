package app.home.section

import app.storage.SharedPrefsStorage
import com.google.firebase.messaging.FirebaseMessaging

fun FirebaseMessaging.deletePushToken(sharedPrefsStorage: SharedPrefsStorage, completeCallback: () -> Unit) {
    val firebaseMessaging = FirebaseMessaging.getInstance()

    // The current token is deleted first; the callback runs in both outcomes
    firebaseMessaging.deleteToken()
        .addOnSuccessListener {
            // The stored token is cleared only when deletion succeeded. After a failure the old
            // value stays in storage.
            sharedPrefsStorage.pushToken = null
            completeCallback()
        }
        .addOnFailureListener { completeCallback() }
}
