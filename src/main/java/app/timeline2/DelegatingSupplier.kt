/*
 * Wraps a no-argument lambda and picks a cast by the integer kind. Kinds 0 through 13 return the
 * lambda's result as a ViewModelStoreOwner through provide(), and every other kind returns it as a
 * list. Implementing Function0 lets an instance stand in for a plain () -> Any? lambda.
 */
package app.timeline2

import androidx.lifecycle.ViewModelStoreOwner
import javax.net.ssl.SSLPeerUnverifiedException

class DelegatingSupplier(val kind: Int, val delegate: () -> Any?) :
    Function0<Any?> {

    /**
     * Every kind takes the same cast, so the result depends only on the delegate, and a delegate
     * returning anything else makes the cast throw.
     */
    fun provide(): ViewModelStoreOwner {
        return when (kind) {
            0 -> delegate() as ViewModelStoreOwner
            1 -> delegate() as ViewModelStoreOwner
            2 -> delegate() as ViewModelStoreOwner
            3 -> delegate() as ViewModelStoreOwner
            4 -> delegate() as ViewModelStoreOwner
            5 -> delegate() as ViewModelStoreOwner
            6 -> delegate() as ViewModelStoreOwner
            7 -> delegate() as ViewModelStoreOwner
            8 -> delegate() as ViewModelStoreOwner
            9 -> delegate() as ViewModelStoreOwner
            10 -> delegate() as ViewModelStoreOwner
            11 -> delegate() as ViewModelStoreOwner
            12 -> delegate() as ViewModelStoreOwner
            else -> delegate() as ViewModelStoreOwner
        }
    }

    /**
     * Kinds 14 and up and all negative kinds fall to the list branch; for example, kind -1 returns
     * the delegate's list.
     */
    override operator fun invoke(): Any? = when (kind) {
        0 -> provide()
        1 -> provide()
        2 -> provide()
        3 -> provide()
        4 -> provide()
        5 -> provide()
        6 -> provide()
        7 -> provide()
        8 -> provide()
        9 -> provide()
        10 -> provide()
        11 -> provide()
        12 -> provide()
        13 -> provide()
        else -> {
            // A failed certificate check yields an empty list instead of an error
            try {
                // Only SSLPeerUnverifiedException is caught, so a result that is not a list still
                // fails the cast.
                delegate() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                emptyList<Nothing>()
            }
        }
    }
}
