/*
 * Serves as a set of two-argument definitions selected by id. Id 0 pairs two resources, ids 1 to 5
 * are argument-checking callbacks, and the remaining ids are Koin factories. The factories each
 * build one dependency from the Koin scope: a token store over the preferences DataStore, an
 * OkHttp-backed HTTP client, an API client on an HTTP client and a token provider, content and
 * preferences interactors, and the preferences DataStore itself. The factories that resolve other
 * types need those types registered in the same Koin graph, or resolution fails.
 */
package app.wiki.ui

import android.content.Context
import app.api.ApiClient
import app.auth.TokenProvider
import app.auth.TokenStore
import app.data.Resource
import app.domain.ContentInteractor
import app.domain.PreferencesInteractor
import app.files.DataStorePathProducer
import app.model.BlogArticle
import app.preferences.PreferencesStore
import app.sources.LocalContentSource
import app.sources.RemoteContentSource
import app.ui.AttachmentPreview
import app.ui.ClientConfigBlock
import com.quaranix.messenger.android.io.persistence.data.Attachment
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.engine.okhttp.OkHttpConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import java.io.File
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.error.NoDefinitionFoundException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WikiModuleDefinitions(val id: Int) : (Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
		// This produces a pair of resources, the same shape that WikiArticleViewModelCallback case
		// 0 unpacks.
		0 -> Pair(p1 as Resource<*>?, p2 as Resource<*>?)
		// callbacks that ignore their arguments
		1 -> {
			// The casts still throw ClassCastException when an argument has another type.
			p1 as BlogArticle
			p2 as Int
			Unit
		}
		2 -> {
			p1 as String
			p2 as Int
			Unit
		}
		3 -> {
			p1 as String
			p2 as Int
			Unit
		}
		4 -> {
			p1 as Attachment
			p2 as AttachmentPreview
			Unit
		}
		5 -> {
			p1 as String
			p2 as Boolean
			Unit
		}
		6 -> {
			val scope = p1 as Scope
			p2 as ParametersHolder
			// The parameters are not used; the DataStore comes from the scope, and it has the type
			// that the last case creates.
			TokenStore(scope.get<DataStore<Preferences>>(DataStore::class))
		}
		7 -> {
			p1 as Scope
			p2 as ParametersHolder
			// The block is applied to the config before the client is built, so its settings are
			// in place when HttpClient reads them.
			val block = ClientConfigBlock(20)
			val engineFactory = OkHttp
			val config = HttpClientConfig<OkHttpConfig>()
			block.invoke(config)
			// The engine is created with OkHttp's default settings; only the client config gets
			// the block.
			val engine = engineFactory.create()
			val client = HttpClient(engine, config)
			// the engine is closed once the client's job completes
			client.coroutineContext[Job]!!.invokeOnCompletion { engine.close() }
			client
		}

		8 -> {
			val scope = p1 as Scope
			p2 as ParametersHolder
			// Resolves an HttpClient, of the type case 7 builds, and a TokenProvider from the
			// scope.
			ApiClient(
				scope.get<HttpClient>(HttpClient::class),
				scope.get<TokenProvider>(TokenProvider::class)
			)
		}

		9 -> {
			val scope = p1 as Scope
			p2 as ParametersHolder
			ContentInteractor(
				scope.get<LocalContentSource>(LocalContentSource::class),
				scope.get<RemoteContentSource>(RemoteContentSource::class)
			)
		}

		10 -> {
			val scope = p1 as Scope
			p2 as ParametersHolder
			PreferencesInteractor(
				scope.get<PreferencesStore>(PreferencesStore::class)
			)
		}

		else -> {
			val scope = p1 as Scope
			p2 as ParametersHolder
			// Resolving Context fails when Koin was started without an Android context. That
			// failure is rethrown as the Android-specific exception carrying a hint.
			val context = try {
				scope.get<Context>(Context::class)
			} catch (e: NoDefinitionFoundException) {
				throw MissingAndroidContextException("No Context in the Koin graph: start Koin with androidContext")
			}
			val producePath = DataStorePathProducer(context, 3)
			// The path is produced only when DataStore first needs the file, not when this
			// definition runs.
			val produceFile = { File(producePath()) }
			val migrations = emptyList<DataMigration<Preferences>>()
			// SupervisorJob keeps one failed DataStore task from cancelling the whole scope, and
			// the IO dispatcher suits its file work.
			val dataStoreScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
			// DataStore allows only one active instance per file in a process, so this must not
			// run again for the same path while an earlier instance is alive.
			PreferenceDataStoreFactory.create(migrations = migrations, scope = dataStoreScope, produceFile = produceFile)
		}
	}
}
