/*
 * Emits a single 0 into an Int flow collector, suspending until it is accepted.
 */
package app.channel

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Int>.emitInitial() = emit(0)
