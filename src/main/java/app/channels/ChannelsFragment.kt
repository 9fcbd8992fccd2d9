package app.channels

import android.os.Bundle
import android.view.GestureDetector
import android.view.View

import androidx.lifecycle.ViewModelProvider

import c9.b0_2
import c9.d0_2
import c9.f0_2
import c9.g0_2

import channels.ChannelRepository

import i.o0_2

import navigation.Navigator

import settings.UserSettings

/**
 * Nothing is wired up unless the session is active or restored, so the selectionTracker assignment
 * at the end also depends on that check.
 */
class ChannelsFragment : BaseFragment() {
    lateinit var channelRepository: ChannelRepository
    lateinit var navigator: Navigator
    lateinit var userSettings: UserSettings

    /**
     * Both view models are created on first use and scoped to this fragment through
     * ViewModelProvider(this), so they are kept across configuration changes.
     */
    private val channelsViewModel by lazy { ViewModelProvider(this)[ChannelsFragmentViewModel::class.java] }
    private val searchViewModel by lazy { ViewModelProvider(this)[ChannelsSearchViewModel::class.java] }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val session = requireActivityState().session
        // On this early return, no touch listeners are attached and
        // channelsViewModel.selectionTracker is never set.
        if (!session.isActive() && !session.isRestored()) {
            return
        }

        // This local shadows the property; viewModel() returns the same lazily created instance.
        val channelsViewModel = viewModel()

        // Wires up item selection for the channels list
        val builder = d0_2(
            requireBinding().channelsFragmentRecyclerView,
            ChannelKeyProvider(requireBinding().channelsFragmentRecyclerView),
            ChannelDetailsLookup(requireBinding().channelsFragmentRecyclerView),
            ki.l_2(0)
        )

        val keyProvider = builder.h
        val selectionPredicate = builder.f
        val tracker = c9.g_2(builder.d, keyProvider, selectionPredicate, builder.e)
        val recyclerView = builder.a
        val scrollHost = c0.n_2(recyclerView, 6)
        val adapter = builder.b
        c9.l_2(scrollHost, tracker, keyProvider, adapter)
        adapter.v(tracker.X)

        val scroller = g0_2(c9.n_2(recyclerView, 1))
        val gestureRouter = c9.m_2()
        val gestureDetector = GestureDetector(builder.c, gestureRouter)
        val gestureHelper = c9.o_2(tracker, builder.f, c9.n_2(recyclerView, 0), scroller, builder.g)

        val eventRouter = c9.h_2()
        val gestureListener = c9.h_2(gestureDetector)
        val pointerRouter = c9.h_2()
        val backstop = c9.j_2()
        val backstopHandler = c9.h_2(backstop)
        pointerRouter.f(1, backstopHandler)

        val touchListeners = recyclerView.C0
        touchListeners.add(eventRouter)
        touchListeners.add(gestureListener)
        touchListeners.add(pointerRouter)

        val resetManager = c9.a0_2()
        val resetObserver = resetManager.c
        unnamed.p_2.t(resetObserver != null)
        val trackerObservers = tracker.I
        trackerObservers.add(resetObserver)
        eventRouter.f(0, resetManager.b)
        // Every handler created here is registered with resetManager; bandHelper is added later,
        // and only when it is built.
        resetManager.a(tracker)
        resetManager.a(builder.g.L as b0_2)
        resetManager.a(gestureHelper)
        resetManager.a(gestureListener)
        resetManager.a(eventRouter)
        resetManager.a(pointerRouter)
        resetManager.a(backstop)
        resetManager.a(backstopHandler)

        // Defaults are filled only where nothing is set yet, and must come before the two
        // controllers below, which read l, k and m.
        builder.l = builder.l ?: ki.l_2(0)
        builder.k = builder.k ?: ki.l_2(0)
        builder.m = builder.m ?: ki.l_2(0)

        val channelsController = f0_2(
            tracker,
            builder.h,
            builder.i,
            builder.f,
            w4.a_2(gestureHelper, 24),
            builder.l,
            builder.k,
            builder.j,
            o0_2(builder, 16),
            w4.a_2(backstop, 25)
        )

        val toolRegistry = gestureRouter.e
        // Each entry of builder.p maps to channelsController in toolRegistry and routes to
        // gestureHelper under the same key.
        for (toolType in builder.p) {
            toolRegistry.t(toolType, channelsController)
            eventRouter.f(toolType, gestureHelper)
        }

        val channelStatusController = c9.v_2(
            tracker,
            builder.h,
            builder.i,
            builder.m,
            builder.k,
            builder.j
        )
        for (toolType in builder.q) {
            toolRegistry.t(toolType, channelStatusController)
        }

        // When keyProvider.a is not 0, no band helper exists and null is passed to the handler
        // registered under key 3.
        val bandHelper = if (keyProvider.a == 0) {
            val bandKeyProvider = builder.h
            val bandHost = c9.e_2(recyclerView, builder.o, bandKeyProvider, selectionPredicate)
            c9.c_2(bandHost, scroller, bandKeyProvider, tracker, builder.n, builder.j, builder.g).also {
                resetManager.a(it)
            }
        } else {
            null
        }
        eventRouter.f(3, c9.x_2(builder.i, builder.l, bandHelper))

        val selectionObserver = searchViewModel
        unnamed.p_2.t(selectionObserver != null)
        trackerObservers.add(selectionObserver)

        // The tracker is handed over only after all listeners and observers are attached.
        channelsViewModel.selectionTracker = tracker
    }

    /**
     * Returns true only when a selection existed and was cleared, so the press is consumed just in
     * that case.
     */
    override fun handleBackPress(): Boolean {
        val searchViewModelValue = searchViewModel
        return if (searchViewModelValue.selectedCount > 0) {
            searchViewModelValue.clearSelection()
            true
        } else {
            false
        }
    }

    override fun viewModel(): ChannelsFragmentViewModel = channelsViewModel
}
