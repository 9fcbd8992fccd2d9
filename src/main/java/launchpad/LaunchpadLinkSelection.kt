package launchpad

/** The launchpad link picked on screen: its name, address and category ("" when none is picked). */
data class LaunchpadLinkSelection(val name: String, val url: String, val category: String)
