package app.data

/**
 * The shared module's repository as Koin hands it out (ConfigLambda 24 binds RepositoryImpl to it).
 */
interface Repository
