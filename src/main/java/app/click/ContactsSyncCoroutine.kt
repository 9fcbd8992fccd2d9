package app.click

import data.RepositoryTask
import m4.e

/**
 * Passes the colleague repository's database together with a task wrapping that repository to e.
 */
internal suspend fun ContactsFragment.syncContacts() {
    val colleagueRepository = viewModel.colleagueRepository
    e(colleagueRepository.database, RepositoryTask(colleagueRepository, 1))
}
