/*
 * Base for flow operators whose upstream values all reach a collector through the subclass's
 * collectUpstream. collect picks the cheapest route: direct collection when the merged context is
 * unchanged, or an undispatched context switch when only non-dispatcher elements differ. Otherwise
 * it takes ChannelFlow's buffered channel route, whose producer calls collectTo.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

@PublishedApi
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField public val upstream: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // optimization when only upstream.collect is invoked
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            val collectContext = coroutineContext
            val newContext = collectContext + context // compute resulting collect context
            if (newContext == collectContext) return collectUpstream(collector)
            // same dispatcher: change the context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                // Only the dispatcher is unchanged, so the coroutine switches context in place
                // rather than being re-dispatched.
                return collectWithContextUndispatched(collector, newContext)
        }
        return super.collect(collector)
    }

    abstract suspend fun collectUpstream(collector: FlowCollector<T>)

    public override suspend fun collectTo(scope: ProducerScope<T>) =
        collectUpstream(SendingCollector(scope))

    suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // Emissions are wrapped to run back in the caller's original context while upstream runs
        // in newContext.
        val originalContextCollector = collector.withUndispatchedContextCollector(coroutineContext)
        withContextUndispatched(newContext, originalContextCollector, block = { collectUpstream(it) })
    }

    override fun toString(): String = "$upstream -> ${super.toString()}"
}
