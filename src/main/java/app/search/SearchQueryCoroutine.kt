/*
 * Builds a debounced contact search for a controller. The returned suspend block waits, turns the
 * typed text into a SQL name filter, and observes a paged LiveData of matches ordered by
 * interactions. Only the newest search per controller keeps feeding the dialog, since the previous
 * LiveData loses its observers when a new one is stored.
 */
package app.search

import android.database.DatabaseUtils

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import java.util.WeakHashMap

/**
 * Weak keys let a controller be collected while still listed here.
 */
private val previousSearches = WeakHashMap<ContactSearchController, LiveData<*>>()

fun searchQueryCoroutine(
    contactSearchController: ContactSearchController,
    searchTerm: CharSequence?
): suspend CoroutineScope.() -> Unit = {
    delay(150) // debounce

    val term = searchTerm?.toString() ?: ""

    // Split search term on spaces for multi-term search
    val searchTerms = term.split(" ").asSequence()
        .map { it.trim() }
        .filter { it.isNotEmpty() }
        .toList()

    val termConditions = if (searchTerms.isEmpty()) {
        "1 = 1"
    } else {
        // For "  ann lee ", this gives name LIKE '%ann%' AND name LIKE '%lee%', with each pattern
        // quoted by sqlEscapeString; blank text falls back to 1 = 1, which matches every row.
        searchTerms.joinToString(" AND ") { "name LIKE " + DatabaseUtils.sqlEscapeString("%$it%") }
    }
    val extraCondition = ""
    val query = if (extraCondition.isNotBlank()) "$extraCondition AND $termConditions" else termConditions

    val dataSourceFactory = contactSearchController.contactDao
        .searchContacts(query, "interactions DESC, ")
        .map { it.toContact() }

    val config = PagedList.Config.Builder()
        .setPageSize(20)
        .build()

    val contacts = LivePagedListBuilder(dataSourceFactory, config)
        .setFetchExecutor(contactSearchController.dbExecutor)
        .build()

    previousSearches.put(contactSearchController, contacts)
        ?.removeObservers(contactSearchController.lifecycleOwner)

    if (!contacts.hasActiveObservers()) {
        // Each page list reaches searchDialog while the lifecycle owner is started, and the
        // observer is dropped once the owner is destroyed.
        contacts.observe(contactSearchController.lifecycleOwner) { pagedList ->
            contactSearchController.searchDialog?.submitList(pagedList)
        }
    }
}
