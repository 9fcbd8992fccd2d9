package app.storage

import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.BackpressureStrategy
import io.reactivex.rxjava3.core.Observable

/**
 * The stored preferences as RxJava 3 streams, for the code that works with RxJava 3.
 */
class RxPreferences(private val store: RxSharedPreferences) {

    fun getBoolean(key: String, default: Boolean = false): Preference<Boolean> =
        Preference(store.getBoolean(key, default))

    class Preference<T : Any>(private val preference: com.f2prateek.rx.preferences2.Preference<T>) {

        fun get(): T = preference.get()

        fun set(value: T) = preference.set(value)

        /**
         * Emits the current value, then each change.
         */
        fun asObservable(): Observable<T> =
            Observable.fromPublisher(preference.asObservable().toFlowable(BackpressureStrategy.LATEST))
    }
}
