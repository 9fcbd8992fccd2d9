/*
 * Packs many small callbacks into one function class, where caseId picks the branch that runs.
 * Cases 0 to 16 only cast their argument. Case 17 tests an image's resolution, cases 18 to 27 fill
 * Koin modules and set up a Ktor HttpClient, and case 28 and the else branch return strings. Cases
 * 20 to 23 chain together: 20 installs plugins configured by 21 and 22, and 21 builds its Json
 * with 23.
 */
package app.chat

import android.view.MenuItem
import model.ChannelSummary
import app.core.CoreService
import app.data.DataSource
import app.data.DataSourceImpl
import app.data.Repository
import app.data.RepositoryImpl
import app.di.HttpLogger
import app.di.ModuleDefinitions
import app.kudos.KudosRepository
import app.kudos.KudosService
import app.remote.MobileApiClient
import app.settings.SettingsManager
import app.settings.SettingsStore
import app.datastore.SharedDataStore
import app.wiki.ui.WikiModuleDefinitions
import com.quaranix.messenger.android.io.persistence.data.ImageSource
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.ext.getFullName
import kotlin.reflect.KClass

/**
 * caseId is fixed at construction, so an instance always runs the same branch; ids with no branch
 * of their own, such as 4 and 6, reach else.
 */
class ConfigLambda(val caseId: Int) : (Any?) -> Any {
    override operator fun invoke(p1: Any?): Any {
        return when (caseId) {
            // Cases 0 to 16 only cast p1 and return Unit, so their one effect is a
            // ClassCastException when the argument has another type.
            0 -> {
                val cShow = p1 as ChannelSummary
                Unit
            }
            1 -> {
                val sTitle = p1 as String
                Unit
            }
            2 -> {
                val cShow = p1 as ChannelSummary
                Unit
            }

            3 -> {
                val sTitle = p1 as String
                Unit
            }
            5 -> {
                val sQuery = p1 as String
                Unit
            }

            7 -> {
                val item = p1 as MenuItem
                Unit
            }
            8 -> {
                val item = p1 as MenuItem
                Unit
            }
            9 -> {
                val sUrl = p1 as String
                Unit
            }

            10 -> {
                val item = p1 as MenuItem
                Unit
            }
            11 -> {
                val item = p1 as MenuItem
                Unit
            }
            12 -> {
                val cShow = p1 as ChannelSummary
                Unit
            }
            13 -> {
                val sTitle = p1 as String
                Unit
            }
            14 -> {
                val cShow = p1 as ChannelSummary
                Unit
            }
            15 -> {
                val sTitle = p1 as String
                Unit
            }
            16 -> {
                val sTitle = p1 as String
                Unit
            }
            17 -> {
                val iData = p1 as ImageSource
                val resolution = iData.resolution0

                // True when the image has no resolution, either null or empty, and false
                // otherwise.
                resolution == null || resolution.isEmpty()
            }
            18 -> {
                val rDefinition = p1 as Module
                // factory builds a new SharedDataStore on each lookup, while single keeps one
                // instance per Koin container.
                rDefinition.factory(definition = WikiModuleDefinitions(6) as Definition<SharedDataStore>)
                Unit
            }

            19 -> {
                val rDefinition = p1 as Module
                // Both are singletons, so every MobileApiClient lookup shares one HttpClient
                // setup.
                rDefinition.single(definition = WikiModuleDefinitions(7) as Definition<HttpClient>)
                rDefinition.single(definition = WikiModuleDefinitions(8) as Definition<MobileApiClient>)
                Unit
            }
            20 -> {
                val client = p1 as HttpClientConfig<*>
                // With expectSuccess set, responses with a non-2xx status throw instead of being
                // returned as normal responses.
                client.expectSuccess = true
                // A receiver lambda is a one-argument function at runtime, so the Config object
                // arrives in invoke as p1 and case 21 or 22 configures it.
                client.install(ContentNegotiation, ConfigLambda(21) as (ContentNegotiation.Config.() -> Unit))
                client.install(Logging, ConfigLambda(22) as (Logging.Config.() -> Unit))
                Unit
            }
            21 -> {
                val client = p1 as ContentNegotiation.Config
                // A new Json instance is built each time case 21 runs, configured by case 23.
                val json = Json(builderAction = ConfigLambda(23) as (JsonBuilder.() -> Unit))
                client.json(json)
                Unit
            }
            22 -> {
                val client = p1 as Logging.Config
                client.logger = HttpLogger()
                // INFO logs only the method, URL and status of each request and response.
                client.level = LogLevel.INFO
                Unit
            }
            23 -> {
                val client = p1 as JsonBuilder
                client.prettyPrint = true
                // Lenient parsing accepts loosely formed JSON, ignoreUnknownKeys skips response
                // fields that no model declares, and prettyPrint only changes encoded output.
                client.isLenient = true
                client.ignoreUnknownKeys = true
                Unit
            }
            24 -> {
                val rDefinition = p1 as Module
                // bind makes the one RepositoryImpl instance also resolvable as Repository, and
                // the same holds for DataSourceImpl and DataSource below.
                rDefinition.single(definition = ModuleDefinitions(0) as Definition<RepositoryImpl>) bind Repository::class
                rDefinition.single(definition = ModuleDefinitions(1) as Definition<DataSourceImpl>) bind DataSource::class
                Unit
            }
            25 -> {
                val rDefinition = p1 as Module
                rDefinition.single(definition = ModuleDefinitions(2) as Definition<SettingsStore>)
                rDefinition.single(definition = ModuleDefinitions(3) as Definition<SettingsManager>)
                Unit
            }

            26 -> {
                val rDefinition = p1 as Module
                rDefinition.factory(definition = WikiModuleDefinitions(9) as Definition<KudosService>)
                rDefinition.factory(definition = WikiModuleDefinitions(10) as Definition<KudosRepository>)
                Unit
            }
            27 -> {
                val opField = p1 as Module
                opField.single(definition = WikiModuleDefinitions(11) as Definition<CoreService>)
                Unit
            }

            28 -> {
                val sstring = p1 as String
                // Returns the text before the first semicolon, or the whole string if it has none:
                // "text/plain; charset=utf-8" gives "text/plain".
                sstring.substringBefore(
                        delimiter = ";"
                )
            }
            else -> {
                // Any id not listed above lands here, and p1 must then be a KClass or the cast
                // throws.
                val mTitle = p1 as KClass<*>
                mTitle.getFullName()
            }
        }
    }
}
