/*
 * Holds one untyped delegate, set by whichever constructor is used, and routes each call through
 * it by casting it to the type that member expects. Profile, mode, bounds, attach and submit calls
 * cast it to KProperty, cancelPending to ServiceHub, the token tests to TokenType, matchesSequence
 * to DirectionAlgorithm, isViewVisible to ViewOperation and enqueue to a Queue. A member works
 * only on an instance built with a matching delegate; otherwise its cast throws. worker, settings,
 * monitor, clock and context throw NullPointerException whatever the delegate is.
 */
package app.util

import a4.Settings
import android.content.Context
import android.graphics.Rect
import android.view.View
import cc.Util
import e6.ViewOperation
import e6.VisibilityState
import f5.DirectionAlgorithm
import kx.Views
import lb.PoolKey
import m7.Checks
import ok.PendingResult
import oi.Clock
import rw.TokenType
import zi.Monitor
import zi.ServiceHub
import zi.ServiceProvider
import zi.Worker
import java.util.ArrayDeque
import java.util.Queue

abstract class ParserState : KProperty, ServiceProvider {
    /**
     * Stays null after the (Int, Int) constructor and after mode 9, which includes the no-argument
     * constructor.
     */
    @JvmField
    var delegate: Any? = null

    final override fun attach(data: ViewModelLazy) {
        (delegate as KProperty).attach(data)
    }

    override fun submit(first: Int, second: Int, items: List<*>): PendingResult {
        return (delegate as KProperty).submit(first, second, items)
    }

    final override fun worker(): Worker {
        // Like settings, monitor, clock and context, this never returns a value; every caller gets
        // a NullPointerException.
        throw NullPointerException()
    }

    final override fun settings(): Settings {
        throw NullPointerException()
    }

    final override fun currentProfile(): LoadProfileCoroutine {
        return (delegate as KProperty).currentProfile()
    }

    final override fun addProfile(profile: LoadProfileCoroutine) {
        (delegate as KProperty).addProfile(profile)
    }

    final override fun applyMode(mode: Int) {
        (delegate as KProperty).applyMode(mode)
    }

    final override fun monitor(): Monitor {
        throw NullPointerException()
    }

    final override fun clock(): Clock {
        throw NullPointerException()
    }

    final override fun bounds(): Rect {
        return (delegate as KProperty).bounds()
    }

    final override fun context(): Context {
        throw NullPointerException()
    }

    final override fun clearProfiles() {
        (delegate as KProperty).clearProfiles()
    }

    abstract fun isSpecial(): Boolean

    open fun cancelPending() {
        // The worker comes from the hub delegate and is checked with ServiceHub.checkInitialized
        // before its pending work is cancelled.
        val worker = (delegate as ServiceHub).worker
        ServiceHub.checkInitialized(worker)
        worker.cancelPending()
    }

    abstract fun advance(): ParserState

    fun isEndTag(): Boolean {
        // The nullable cast makes a null delegate answer false rather than throw, but a delegate
        // of another type still fails the cast.
        return delegate as TokenType? == TokenType.EndTag
    }

    fun isStartTag(): Boolean {
        return delegate as TokenType? == TokenType.StartTag
    }

    fun isComment(): Boolean {
        return delegate as TokenType? == TokenType.Comment
    }

    fun isDoctype(): Boolean {
        return delegate as TokenType? == TokenType.Doctype
    }

    fun isEof(): Boolean {
        return delegate as TokenType? == TokenType.EOF
    }

    // The algorithm answers 0 for a match and 1 for no match; anything else falls back to isSpecial()
    fun matchesSequence(offset: Int, anchor: CharSequence?): Boolean {
        // The offset may equal the anchor length: for "abc", offset 3 passes and offset 4 throws
        // IllegalArgumentException.
        if (anchor == null || offset < 0 || anchor.length - offset < 0) {
            throw IllegalArgumentException()
        }

        // With no delegate, the answer comes straight from the subclass through isSpecial().
        val algorithm = delegate as DirectionAlgorithm? ?: return isSpecial()
        return algorithm.checkRtl(offset, anchor)
            .let { flag ->
                when (flag) {
                    0 -> true
                    1 -> false
                    else -> isSpecial()
                }
            }
    }

    constructor(data: Any?) {
        delegate = data
    }

    constructor(observer: ServiceHub) {
        Checks.checkNotNull(observer)
        delegate = observer
    }

    constructor(mode: Int) {
        // Every mode but 9 starts with an empty queue of up to 20 keys
        if (mode != 9) {
            val chars = Util.charTable
            delegate = ArrayDeque<PoolKey>(20)
        }
    }

    constructor() : this(9)

    constructor(operation: ViewOperation) {
        delegate = operation
    }

    constructor(first: Int, second: Int)

    // False only when the view's current state and the final state differ and one of them is VISIBLE
    val isViewVisible: Boolean
        get() {
            val op = delegate as ViewOperation
            // A null root view makes s null, which counts as not VISIBLE, so a final state of GONE
            // still yields true.
            val view: View? = op.target.rootView
            val s: VisibilityState? = if (view != null) Views.stateOf(view) else null

            return if (s == op.finalState ||
                (s != VisibilityState.VISIBLE &&
                    op.finalState != VisibilityState.VISIBLE)
            ) {
                true
            } else {
                false
            }
        }

    fun PoolKey.enqueue() {
        @Suppress("UNCHECKED_CAST")
        (delegate as Queue<PoolKey>).apply {
            // The deque itself has no bound, so the limit of 20 is kept here: once 20 keys are
            // queued, further keys are dropped without notice.
            if (size < 20) offer(this@enqueue)
        }
    }

    companion object {
        @JvmStatic
        fun generatePrior(sb: StringBuilder?) {
            // Empties the builder in place, and a null builder is ignored.
            sb?.apply { delete(0, length) }
        }
    }
}
