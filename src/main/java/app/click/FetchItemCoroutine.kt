package app.click

import bg.LoadProfileCoroutine
import h0.FetchRequest
import kotlinx.coroutines.CoroutineScope
import m4.CoroutineHelper

class FetchItemCoroutine(
    val fragment: ContactsFragment,
    val item: LoadProfileCoroutine
) : suspend (CoroutineScope) -> Unit {

    /**
     * The view model and DAO are resolved when the coroutine runs, not when it is created, so the
     * fragment must still be attached then.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.getViewModel()
        val id = item.profile.id
        val dao = viewModel.newColleagueDao
        CoroutineHelper.execute(dao.database, FetchRequest(13, dao, id))
    }
}
