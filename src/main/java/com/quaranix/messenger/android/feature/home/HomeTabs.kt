package com.quaranix.messenger.android.feature.home

/**
 * The tabs of the home screen's bottom navigation; id is the tab's menu item id.
 */
enum class HomeTabs(val id: Int) {
    HOME(1),
    TIMELINE(2),
    FEEDS(3),
    CHANNELS(4),
    GLOBAL_SEARCH(5),
    CONTACTS(6),
    MORE(7),
}
