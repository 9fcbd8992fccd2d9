package app.click

import bg.LoadProfileCoroutine
import kotlinx.coroutines.CoroutineScope

class FetchItemCoroutine(
    val fragment: ContactsFragment,
    val item: LoadProfileCoroutine
) : suspend (CoroutineScope) -> Unit {

    /**
     * The view model is resolved when the coroutine runs, not when it is created, so the fragment
     * must still be attached then. The colleague leaves the new-colleagues row.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        val id = item.profile.id
        viewModel.dismissNewColleague(id)
    }
}
