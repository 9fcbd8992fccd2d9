package com.quaranix.messenger.android.news

import android.app.Activity
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quaranix.JoDi.engage.android.R
import com.quaranix.messenger.android.StandInRule
import com.quaranix.messenger.android.feature.home.HomeTabs

/** Home from the launcher, its More tab, and the screen that the More tab's row opens. */
fun <T : Activity> StandInRule.openFromMore(row: Int): T {
    val home = launchHome()
    home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = HomeTabs.MORE.id
    waitFor("the More tab") { home.findViewById<TextView>(row)?.text?.isNotEmpty() == true }
    home.findViewById<TextView>(row).performClick()
    return next(home)
}
