package app.data

/**
 * The DataSource that the shared Koin module registers.
 */
class DataSourceImpl : DataSource
