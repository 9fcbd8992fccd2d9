package app.di.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

/**
 * index picks Firebase's qualified Executor to wrap: 0 Background, 1 Blocking, 2 Lightweight, any
 * other value UiThread.
 */
class DispatcherFactory(valueIndex: Int) : ComponentFactory<Any> {

    private val index = valueIndex

    override fun create(componentContainer: ComponentContainer): Any {
        return createDispatcher(componentContainer)
    }

    /**
     * Each call wraps the container's executor in a new dispatcher. The unchecked cast is needed
     * because get takes Qualified<Any>.
     */
    fun createDispatcher(container: ComponentContainer): CoroutineDispatcher {
        return when (index) {
            0 -> container.get(Qualified(Background::class.java, Executor::class.java) as Qualified<Any>).let { executor ->
                (executor as Executor).asCoroutineDispatcher()
            }
            1 -> container.get(Qualified(Blocking::class.java, Executor::class.java) as Qualified<Any>).let { executor ->
                (executor as Executor).asCoroutineDispatcher()
            }
            2 -> container.get(Qualified(Lightweight::class.java, Executor::class.java) as Qualified<Any>).let { executor ->
                (executor as Executor).asCoroutineDispatcher()
            }
            else -> container.get(Qualified(UiThread::class.java, Executor::class.java) as Qualified<Any>).let { executor ->
                (executor as Executor).asCoroutineDispatcher()
            }
        }
    }

    /**
     * The field names do not match the qualifiers. backgroundDispatcher uses Background,
     * ioDispatcher uses Blocking, and defaultDispatcher uses Lightweight.
     */
    companion object {
        @JvmField
        val backgroundDispatcher = DispatcherFactory(0)
        @JvmField
        val ioDispatcher = DispatcherFactory(1)
        @JvmField
        val defaultDispatcher = DispatcherFactory(2)
        @JvmField
        val mainDispatcher = DispatcherFactory(3)
    }
}
