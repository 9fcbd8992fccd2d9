package disposable

import io.reactivex.disposables.Disposable

/**
 * Holds subscriptions so they can be disposed together; clear disposes all held so far.
 */
class DisposableContainer(initialCapacity: Int) {
    private val disposables = ArrayList<Disposable>(initialCapacity)

    fun add(disposable: Disposable) {
        synchronized(disposables) { disposables.add(disposable) }
    }

    fun clear() {
        val held = synchronized(disposables) { disposables.toList().also { disposables.clear() } }
        held.forEach { it.dispose() }
    }
}
