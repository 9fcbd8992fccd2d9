package com.quaranix.messenger.android.feature.home.menunavigations.about

import com.f2prateek.rx.preferences2.RxSharedPreferences

/**
 * The stored flag, or default when it was never stored.
 */
internal fun RxSharedPreferences.get(key: String, default: Boolean): Boolean = getBoolean(key, default).get()

internal fun RxSharedPreferences.put(key: String, value: Boolean) = getBoolean(key).set(value)
