/*
 * create turns a selection into a LiveData of pages, 50 rows each, loaded by position. The factory
 * makes each data source from a copy of selection.contacts taken when that source is created.
 * Later changes to the selection appear only after the source is invalidated and a new one is
 * made.
 */
package contactlist

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import contactselection.ContactSelection
import model.ChannelSummary

/**
 * Pages the colleagues of a selection for the member lists of the chat screens.
 */
class ContactsLivePagedListFactory {

    fun create(selection: ContactSelection): LiveData<PagedList<ChannelSummary>> =
        LivePagedListBuilder(SelectionDataSourceFactory(selection), PAGE_SIZE).build()

    private class SelectionDataSourceFactory(private val selection: ContactSelection) :
        DataSource.Factory<Int, ChannelSummary>() {
        // toList takes the copy, so paging reads a fixed list even if the selection changes.
        override fun create(): DataSource<Int, ChannelSummary> = SelectionDataSource(selection.contacts.toList())
    }

    /** Serves a fixed list by position. */
    private class SelectionDataSource(private val contacts: List<ChannelSummary>) :
        PositionalDataSource<ChannelSummary>() {

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<ChannelSummary>) {
            // For example, with 120 contacts, a start of 0 and an initial hint of 150, the size is
            // clamped to 120. The whole list then arrives with a total of 120.
            val start = computeInitialLoadPosition(params, contacts.size)
            val size = computeInitialLoadSize(params, start, contacts.size)
            callback.onResult(contacts.subList(start, start + size), start, contacts.size)
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<ChannelSummary>) {
            // For example, a start of 100 with a load size of 50 over 120 contacts clamps the end
            // to 120 and returns 20 rows. A start at or past the end returns an empty list.
            val end = minOf(params.startPosition + params.loadSize, contacts.size)
            callback.onResult(if (params.startPosition < end) contacts.subList(params.startPosition, end) else emptyList())
        }
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
