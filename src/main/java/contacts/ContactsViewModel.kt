/*
 * Backs the contacts search screen. setSearchQuery turns the typed text into a SQL selection and
 * builds a paged LiveData query through contactDao.search. That query becomes the only source of
 * resultsMediator, and contactsSource and emptyState both derive from the mediator. Translated
 * titles are fetched once when the ViewModel is built. dismissNewColleague deletes rows on
 * dbExecutor.
 */
package contacts

import app.search.filter.ContactDao
import app.database.NewColleagueDao
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import bg.ChatMessage
import io.reactivex.disposables.CompositeDisposable
import com.quaranix.JoDi.engage.android.R
import repository.TranslationsRepository
import app.error.ErrorHandler
import xf.ContactsInteractor
import app.storage.SharedPrefsStorage
import io.reactivex.Scheduler
import java.util.concurrent.Executor

class ContactsViewModel(
    mainScheduler: Scheduler,
    contactsInteractor: ContactsInteractor,
    viewModelErrorHandler: ErrorHandler,
    private val contactDao: ContactDao,
    val newColleagues: LiveData<PagedList<ChatMessage>>,
    private val newColleagueDao: NewColleagueDao,
    private val dbExecutor: Executor,
    private val sharedPrefsStorage: SharedPrefsStorage,
    private val includeSelf: Boolean,
    translationsRepository: TranslationsRepository,
    val colleagueRepository: data.ContactSyncImpl,
) : ViewModel() {

    /**
     * onCleared runs long after construction, so disposables, declared below, is set by then.
     */
    override fun onCleared() {
        disposables.clear()
    }

    private val errorHandler = viewModelErrorHandler

    val searchLiveData = MutableLiveData<String>()

    private val disposables = CompositeDisposable()
    private var searchQuery = ""
    /**
     * This is the paged list feeding resultsMediator. It is kept so it can be detached before the
     * next one is attached.
     */
    private var currentList: LiveData<PagedList<ChatMessage>>? = null

    val resultsMediator = MediatorLiveData<PagedList<ChatMessage>>()

    /** The rows of the current search. */
    val contactsSource = ContactsSource(resultsMediator)

    /** True while the current search has no rows. */
    val emptyState: LiveData<Boolean> = resultsMediator.map { it.isEmpty() }

    /** Removes a colleague from the new-colleagues row. */
    fun dismissNewColleague(id: String) {
        // The delete runs on dbExecutor, not on the calling thread.
        dbExecutor.execute { newColleagueDao.delete(id) }
    }

    fun setSearchQuery(value: String) {
        // The null check forces a first build even for an empty value, which equals the initial
        // searchQuery.
        if (this.searchQuery != value || currentList == null) {
            this.searchQuery = value

            // Detaching the old query stops its late pages from overwriting the new results.
            currentList?.let {
                resultsMediator.removeSource(it)
            }

            // For example, "  ann   smith " becomes ["ann", "smith"]. Splitting on single spaces
            // leaves empty pieces, which the blank filter drops.
            val query = searchQuery
                .split(" ")
                .asSequence()
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .toList()

            // Unless includeSelf is set, the row whose id equals the stored user id is excluded.
            val staticSelection = if (!includeSelf) {
                """contact.id != "${sharedPrefsStorage.getUserId()}""""
            } else {
                ""
            }

            // "1 = 1" matches every row, so an empty query lists all contacts and can still be
            // joined with AND.
            val query2 = if (query.isEmpty()) {
                "1 = 1"
            } else {
                // Each term must appear in at least one of six columns, and all terms must match.
                // "ann smith" needs both substrings, possibly in different columns.
                query.joinToString(" AND ") {
                    // Double quotes are doubled so the term cannot leave its quoted SQL literal
                    val term = it.replace("\"", "\"\"")
                    "((displayName LIKE \"%" + term + "%\") OR (jobTitle LIKE \"%" + term + "%\") OR (department LIKE \"%" + term + "%\") OR (location LIKE \"%" + term + "%\") OR (email LIKE \"%" + term + "%\") OR (slug LIKE \"%" + term + "%\") )"
                }
            }

            // For example: contact.id != "<id>" AND ((displayName LIKE "%ann%") OR ...).
            val selectionClause = if (staticSelection.isNotBlank()) {
                listOf(
                    staticSelection,
                    query2,
                ).joinToString(" AND ")
            } else {
                query2
            }

            val contactsDataSourceFactory = contactDao.search(
                sql = selectionClause,
                sortingClause = ""
            )
                .mapByPage { contacts ->
                    contacts
                }

            // Pages hold 80 rows and are fetched on dbExecutor.
            currentList = LivePagedListBuilder(contactsDataSourceFactory, 80)
                .setFetchExecutor(dbExecutor)
                .build()

            // Every new PagedList from the current query becomes the mediator's value.
            resultsMediator.addSource(currentList!!) { contact ->
                resultsMediator.value = contact
            }
        }
    }

    /**
     * Resolved once when the ViewModel is created; the getter below returns this stored value.
     */
    val colleaguesTitle = translationsRepository.format(R.string.tab_colleagues_title)

    val title: String get() = colleaguesTitle
    val createGroupChannelText =
        translationsRepository.get(R.string.messaging_create_group_channel)

    val createChannelTitle =
        translationsRepository.get(R.string.messaging_create_channel_title)

    val createGroupChannelLiveData =
        translationsRepository.getLive(R.string.messaging_create_group_channel)
}
