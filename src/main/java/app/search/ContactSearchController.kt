/*
 * Handles a contact picked from the search dropdown: the query text being typed is swapped for the
 * contact's name, and then the contact's interaction count is raised in the database. The scope
 * runs on Dispatchers.Main, so the text edit happens on the main thread, while the count update
 * moves to dbDispatcher. searchQueryCoroutine reads the DAO, executor, lifecycle owner and dialog
 * held here to feed paged results into searchDialog.
 */
package app.search

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import bn.e_2

import contacts.ContactClickListener
import contacts.ContactSearchDialog

import app.search.filter.ContactDao

import image.ImageLoader

import java.util.concurrent.Executor

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

import model.Contact

import app.storage.SharedPrefsStorage

import repository.ContactRepository

import app.chat.s_2
import app.chat.t_2

class ContactSearchController(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    val dbExecutor: Executor,
    val dbDispatcher: CoroutineContext,
    val contactDao: ContactDao,
    val contactRepository: ContactRepository,
    val sharedPrefsStorage: SharedPrefsStorage,
    val imageLoader: ImageLoader
) : e_2(), ContactClickListener, CoroutineScope {

    init {
        e = context
    }

    /**
     * searchQueryCoroutine submits each new page list to this dialog; while it is null, results
     * are dropped.
     */
    var searchDialog: ContactSearchDialog? = null
    var searchJob: Job? = null

    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    override val coroutineContext: CoroutineContext
        get() = mainDispatcher

    override fun onContactClicked(contact: Contact) {
        // called when you click on a contact in the dropdown

        // Insert the contact's name in place of the query being typed
        val clicks = L
        if (clicks != null) {
            val autocomplete = clicks.e as bn.b_2
            if (autocomplete.M != null) {
                val oldIsInComposition = autocomplete.X
                // X is saved, held true during the edit and restored afterwards, even when no
                // query span is found.
                autocomplete.X = true

                val editable = autocomplete.S.text
                val logger = t_2.c
                // The query span marks the text to replace; only the first span is used, and any
                // extra ones are just logged.
                val spans = editable.getSpans(0, editable.length, s_2::class.java)
                val range: IntArray?
                if (spans != null && spans.isNotEmpty()) {
                    if (spans.size > 1) {
                        logger.l("getQueryRange:  ERR: MORE THAN ONE QuerySpan.")
                    }
                    range = IntArray(2)
                    val span = spans[0]
                    range[0] = editable.getSpanStart(span)
                    range[1] = editable.getSpanEnd(span)
                } else {
                    range = null
                }

                if (range != null) {
                    val start = range[0]
                    val end = range[1]
                    val name = contact.name
                    // For a span from 3 to 6 and the name Ann, those three characters become "Ann
                    // " with a trailing space; a null name leaves only the space.
                    editable.replace(start, end, (name ?: "") + " ")

                    val current = clicks.e as bn.b_2
                    if (current.a()) {
                        val popup = current.I
                        val popupWindow = popup.m
                        popupWindow.dismiss()
                        popupWindow.contentView = null
                        popup.b = null
                    }
                }
                (clicks.e as bn.b_2).X = oldIsInComposition
            }
        }

        // This runs even when no text was replaced, and the DAO write happens on dbDispatcher
        // rather than the main thread.
        launch(dbDispatcher) {
            contactDao.incrementInteractions(contact)
        }
    }
}
