package dashboard

/** One dashboard section: its loaded data (null before it arrives or when it failed) and whether it is loading. */
data class DashboardState(
    val data: Any?,
    val isLoading: Boolean,
    val primaryLabel: String = "",
    val primaryValue: String = "",
    val secondaryLabel: String = "",
    val secondaryValue: String = "",
)
