package app.di

import app.data.DataSourceImpl
import app.data.RepositoryImpl
import app.settings.SettingsManager
import app.settings.SettingsStore

/**
 * Koin definitions selected by id (p1 the resolving scope, p2 its parameters): 0 the repository,
 * 1 the data source, 2 the settings store, 3 the settings manager.
 */
class ModuleDefinitions(val id: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
        0 -> RepositoryImpl()
        1 -> DataSourceImpl()
        2 -> SettingsStore()
        else -> SettingsManager()
    }
}
