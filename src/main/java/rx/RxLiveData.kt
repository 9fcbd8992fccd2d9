package rx

import androidx.lifecycle.LiveData
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

object RxLiveData {
    /**
     * A LiveData of the flowable's items: subscribed while observed, dropped when not; an error
     * ends the stream.
     */
    @JvmStatic
    fun <T : Any> toLiveData(flowable: Flowable<T>): LiveData<T> = object : LiveData<T>() {
        private var subscription: Disposable? = null

        override fun onActive() {
            subscription = flowable.subscribe({ postValue(it) }, { subscription?.dispose() })
        }

        override fun onInactive() {
            subscription?.dispose()
            subscription = null
        }
    }
}
