package disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The subscriptions a view model holds; dispose() ends all of them. initialCapacity is how many
 * the bag expects.
 */
class DisposableBag(initialCapacity: Int) : Disposable {

    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    operator fun plusAssign(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}
