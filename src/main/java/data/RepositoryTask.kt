package data

/** A colleague repository's work run in one database transaction; task 1 brings the stored colleagues up to date. */
class RepositoryTask(private val repository: ContactSyncImpl, private val id: Int) : suspend () -> Unit {
    override suspend fun invoke() {
        if (id == 1) repository.sync()
    }
}
