package com.quaranix.messenger.android.timeline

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
