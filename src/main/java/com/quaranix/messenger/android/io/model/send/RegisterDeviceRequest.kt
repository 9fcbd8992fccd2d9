/*
 * Registers this device under a name, with its push token.
 */
package com.quaranix.messenger.android.io.model.send

data class RegisterDeviceRequest(val deviceName: String, val pushToken: String)
