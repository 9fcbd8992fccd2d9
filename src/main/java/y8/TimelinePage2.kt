package y8

/** A loaded page list as the list screens receive it. */
typealias TimelinePage2 = androidx.paging.PagedList<*>
