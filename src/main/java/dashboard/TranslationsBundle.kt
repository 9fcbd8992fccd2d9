package dashboard

/** The dashboard's texts, as its screen shows them. */
data class TranslationsBundle(
    val title: String,
    val seeAll: String,
    val emptyState: String,
    val errorState: String,
    val retry: String,
    val more: String,
    val less: String,
)
