package app.di

/** Holds settings fetched from the server; refreshConfig fetches them again. */
interface ConfigHolder {
    fun refreshConfig()
}
