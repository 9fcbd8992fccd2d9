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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.koin.core.error.NoDefinitionFoundException

/**
 * These factories are selected by id. In branches 6 and up, p1 is the resolving scope and p2 its
 * parameters.
 */
class WikiModuleDefinitions(val id: Int) : (Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?): Any? = when (id) {
		// Either resource may be null and is paired as is.
		0 -> Pair(p1 as Resource<*>?, p2 as Resource<*>?)
		// callbacks that ignore their arguments
		1 -> {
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
			val scope = p1 as dx.a_2
			p2 as ax.a_2
			TokenStore(scope.a(t5.i_2::class) as t5.i_2)
		}
		7 -> {
			p1 as dx.a_2
			p2 as ax.a_2
			val block = ClientConfigBlock(20)
			val engineFactory = wn.g_2.b
			val config = wn.e_2()
			// The block runs before the engine is built, so the engine gets the configured
			// config.d.
			block.invoke(config)
			val engine = engineFactory.a(config.d)
			val client = wn.c_2(engine, config)
			// the engine is closed once the client's job completes
			client.M[Job]!!.invokeOnCompletion(v2.v0_2(engine, 28))
			client
		}

		8 -> {
			val scope = p1 as dx.a_2
			p2 as ax.a_2
			ApiClient(
				scope.a(wn.c_2::class) as wn.c_2,
				scope.a(TokenProvider::class) as TokenProvider
			)
		}

		9 -> {
			val scope = p1 as dx.a_2
			p2 as ax.a_2
			ContentInteractor(
				scope.a(LocalContentSource::class) as LocalContentSource,
				scope.a(RemoteContentSource::class) as RemoteContentSource
			)
		}

		10 -> {
			val scope = p1 as dx.a_2
			p2 as ax.a_2
			PreferencesInteractor(
				scope.a(PreferencesStore::class) as PreferencesStore
			)
		}

		else -> {
			val scope = p1 as dx.a_2
			p2 as ax.a_2
			// A missing Context definition is rethrown as a different exception type rather than
			// the lookup failure.
			val context = try {
				scope.a(Context::class) as Context
			} catch (e: NoDefinitionFoundException) {
				throw m4.c_2()
			}
			val producePath = DataStorePathProducer(context, 3)
			val produceFile = nd.x_2(23, producePath)
			// With no migrations, stored data is read as it is.
			val migrations = emptyList<Any?>()
			// SupervisorJob stops one failed child from cancelling the scope, and Dispatchers.IO
			// keeps file access off the main thread.
			val dataStoreScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
			com.bumptech.glide.c_2.f(migrations, dataStoreScope, x5.e_2(1, produceFile))
		}
	}
}
