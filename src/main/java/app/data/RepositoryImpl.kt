package app.data

/**
 * The Repository that the shared Koin module registers.
 */
class RepositoryImpl : Repository
