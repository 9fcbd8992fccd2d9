package app.di.dispatch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor
import n.ComponentContainer
import uk.BlockingQualifier
import uk.ComputeQualifier
import uk.IoQualifier
import uk.MainQualifier
import vk.ComponentFactory
import vk.QualifiedType

/**
 * index picks the qualified Executor to wrap: 0 Io, 1 Blocking, 2 Compute, any other value Main.
 */
class DispatcherFactory(valueIndex: Int) : ComponentFactory {

    private val index = valueIndex

    override fun create(componentContainer: ComponentContainer): Any {
        return createDispatcher(componentContainer)
    }

    /**
     * Each call wraps the container's executor in a new dispatcher. The unchecked cast is needed
     * because get takes QualifiedType<Any>.
     */
    fun createDispatcher(container: ComponentContainer): CoroutineDispatcher {
        return when (index) {
            0 -> container.get(QualifiedType(IoQualifier::class.java, Executor::class.java) as QualifiedType<Any>).let { executor ->
                (executor as Executor).asCoroutineDispatcher()
            }
            1 -> container.get(QualifiedType(BlockingQualifier::class.java, Executor::class.java) as QualifiedType<Any>).let { executor ->
                (executor as Executor).asCoroutineDispatcher()
            }
            2 -> container.get(QualifiedType(ComputeQualifier::class.java, Executor::class.java) as QualifiedType<Any>).let { executor ->
                (executor as Executor).asCoroutineDispatcher()
            }
            else -> container.get(QualifiedType(MainQualifier::class.java, Executor::class.java) as QualifiedType<Any>).let { executor ->
                (executor as Executor).asCoroutineDispatcher()
            }
        }
    }

    /**
     * The field names do not match the qualifiers. backgroundDispatcher uses Io, ioDispatcher uses
     * Blocking, and defaultDispatcher uses Compute.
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
