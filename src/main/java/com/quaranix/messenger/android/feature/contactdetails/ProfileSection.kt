package com.quaranix.messenger.android.feature.contactdetails

/**
 * The rows of the own profile that lead to a setting.
 */
enum class ProfileSection { NOTIFICATIONS, PINS_MEETINGS, PERMISSIONS, FAVORITES, SHARE_PHONE_NUMBER }
