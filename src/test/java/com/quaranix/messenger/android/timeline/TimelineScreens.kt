package com.quaranix.messenger.android.timeline

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.timeline.ComposerHeaderViewHolder
import app.timeline.TimelineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeTabs

/** Home from the launcher, on its timeline tab, once the tab's fragment is resumed with its view. */
fun StandInRule.openTimeline(): TimelineFragment {
    val home = launchHome()
    home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.TIMELINE.id
    lateinit var fragment: TimelineFragment
    waitFor("the timeline tab") {
        val found = home.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().firstOrNull()
        if (found != null) fragment = found
        found?.isResumed == true && found.view != null
    }
    return fragment
}

/** The composer row atop [fragment]'s list, which a user with CREATE_TIMELINE_ITEM sees. */
fun StandInRule.composerRow(fragment: TimelineFragment = openTimeline()): View {
    val list = fragment.requireView().findViewById<RecyclerView>(R.id.timelineList)
    waitFor("the composer row") { list.getChildAt(0)?.let(list::getChildViewHolder) is ComposerHeaderViewHolder }
    return list.getChildAt(0)
}
