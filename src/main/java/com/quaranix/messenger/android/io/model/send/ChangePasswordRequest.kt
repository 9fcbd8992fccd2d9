/*
 * The request body that asks to replace the old password with the new one.
 */
package com.quaranix.messenger.android.io.model.send

data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)
