package app.async

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Subscribes to the work; an error is logged instead of reaching RxJava's global handler.
 */
fun subscribeSafely(completable: Completable, onComplete: () -> Unit): Disposable =
    completable.subscribe({ onComplete() }, { Timber.e(it) })
