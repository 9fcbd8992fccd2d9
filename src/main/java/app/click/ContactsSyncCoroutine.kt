package app.click

import data.RepositoryTask
import androidx.room.withTransaction

/**
 * Passes the colleague repository's database together with a task wrapping that repository to Room's withTransaction.
 */
internal suspend fun ContactsFragment.syncContacts() {
    val colleagueRepository = viewModel.colleagueRepository
    colleagueRepository.database.withTransaction(RepositoryTask(colleagueRepository, 1))
}
