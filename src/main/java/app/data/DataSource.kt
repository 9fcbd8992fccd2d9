package app.data

/**
 * The shared module's data source as Koin hands it out (ConfigLambda 24 binds DataSourceImpl to it).
 */
interface DataSource
