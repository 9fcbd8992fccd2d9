/*
 * Builds ContactsViewModel by hand from the app's generated component. Each dependency is taken
 * from its provider and cast to the constructor's parameter type. Dispatchers.IO, as an executor,
 * serves both the paged list's fetches and the view model. The new-colleagues list pages
 * contactDao.search results restricted by an SQL subquery to ids in new_colleague.
 */
package contacts

import android.content.Context
import androidx.paging.LivePagedListBuilder
import app.database.NewColleagueDao
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.error.ErrorHandler
import app.search.filter.ContactDao
import app.storage.SharedPrefsStorage
import io.reactivex.Scheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import repository.TranslationsRepository
import xf.ContactsInteractor

/**
 * The colleagues search of the app's graph: the stored colleagues but the user, and those of them
 * in new_colleague for the new-colleagues row.
 */
fun contactsViewModel(context: Context): ContactsViewModel {
    // Unless applicationContext is a BaseCoyoApplication whose component is an AppComponent, this
    // throws ClassCastException.
    val c = (context.applicationContext as BaseCoyoApplication).generatedComponent() as AppComponent
    val contactDao = c.contactDaoProvider.get() as ContactDao
    val executor = Dispatchers.IO.asExecutor()
    return ContactsViewModel(
        c.mainSchedulerProvider.get() as Scheduler,
        c.contactsInteractorProvider.get() as ContactsInteractor,
        c.errorHandlerProvider.get() as ErrorHandler,
        contactDao,
        LivePagedListBuilder(contactDao.search("id IN (SELECT id FROM new_colleague)", ""), 20).setFetchExecutor(executor).build(),
        c.newColleagueDaoProvider.get() as NewColleagueDao,
        executor,
        c.sharedPrefsStorageProvider.get() as SharedPrefsStorage,
        false,
        c.translationsRepositoryProvider.get() as TranslationsRepository,
        c.contactSyncImplProvider.get() as data.ContactSyncImpl,
    )
}
