/*
 * Stand-in for androidx.lifecycle:lifecycle-reactivestreams-ktx (not served to this build): a
 * Publisher as LiveData, as the library has it. The publisher is subscribed while the LiveData is
 * observed and cancelled when it is not; items are posted; an error ends the stream.
 */
package androidx.lifecycle

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.atomic.AtomicReference

fun <T> Publisher<T>.toLiveData(): LiveData<T> = PublisherLiveData(this)

private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {
    private val current = AtomicReference<LiveDataSubscriber?>()

    override fun onActive() {
        val subscriber = LiveDataSubscriber()
        current.set(subscriber)
        publisher.subscribe(subscriber)
    }

    override fun onInactive() {
        current.getAndSet(null)?.cancel()
    }

    inner class LiveDataSubscriber : AtomicReference<Subscription?>(), Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            if (compareAndSet(null, s)) s.request(Long.MAX_VALUE) else s.cancel()
        }

        override fun onNext(item: T) {
            postValue(item)
        }

        override fun onError(t: Throwable) {
            current.compareAndSet(this, null)
        }

        override fun onComplete() {
            current.compareAndSet(this, null)
        }

        fun cancel() {
            getAndSet(null)?.cancel()
        }
    }
}
