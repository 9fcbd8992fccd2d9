package dashboard

import com.f2prateek.rx.preferences2.RxSharedPreferences

/** The stored flag, or default when it was never stored. */
internal fun RxSharedPreferences.get(key: String, default: Boolean): Boolean = getBoolean(key, default).get()
