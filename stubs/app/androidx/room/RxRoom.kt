/*
 * Stand-in for Room's RxJava 2 bridge (androidx.room:room-rxjava2, not served to this build):
 * createFlowable and createObservable as Room has them: a stream that runs the query on subscribe
 * and again each time one of the tables changes.
 */
package androidx.room

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import java.util.concurrent.Callable

object RxRoom {

    @JvmStatic
    fun <T : Any> createFlowable(database: RoomDatabase, tableNames: Array<String>, callable: Callable<T>): Flowable<T> =
        Flowable.create<Unit>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: Set<String>) {
                    if (!emitter.isCancelled) {
                        emitter.onNext(Unit)
                    }
                }
            }
            database.invalidationTracker.addObserver(observer)
            emitter.setDisposable(Disposables.fromAction { database.invalidationTracker.removeObserver(observer) })
            if (!emitter.isCancelled) {
                emitter.onNext(Unit)
            }
        }, BackpressureStrategy.LATEST).map { callable.call() }

    /** The same as createFlowable, as an Observable. */
    @JvmStatic
    fun <T : Any> createObservable(database: RoomDatabase, tableNames: Array<String>, callable: Callable<T>): Observable<T> =
        createFlowable(database, tableNames, callable).toObservable()
}
