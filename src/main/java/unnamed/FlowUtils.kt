/*
 * Bundles coroutine flow helpers and colour math in an open class that is also a diagnostics hook
 * and sink. Static helpers launch a collection, catch flow failures while telling upstream ones
 * from downstream ones, take a flow's first value, and wrap flows. Another walks or extends a
 * chain of d13 segments linked through m10.g by compare-and-set. The colour helpers turn sRGB
 * channels into linear percentages, and L* lightness into ARGB through XYZ scaled by the D65 white
 * point. Instances only trim long stack traces.
 */
package unnamed

import android.graphics.Color
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

open class FlowUtils : DiagnosticsHook, DiagnosticsSink {

    companion object {
    @JvmStatic
    fun startCollecting(flow: px0<Unit>, scope: CoroutineScope) {
        // The Job from launch is dropped, so this returns at once and the caller can stop the
        // collection early only by cancelling scope.
        scope.launch { flow.collect(v92.g) }
    }

    /**
     * Collects this flow into [collector]. Returns an upstream failure, or null when the flow completes;
     * failures thrown downstream or caused by cancellation are rethrown.
     */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    suspend fun <T> Flow<T>.catchImpl(collector: FlowCollector<T>): Throwable? {
        // Set only by a failure from collector.emit, which lets the outer catch tell downstream
        // failures from upstream ones.
        var fromDownstream: Throwable? = null
        try {
            collect { value ->
                try {
                    collector.emit(value)
                } catch (e: Throwable) {
                    fromDownstream = e
                    throw e
                }
            }
        } catch (e: Throwable) {
            val downstream = fromDownstream
            // The downstream failure itself, or the job's own cancellation exception, falls
            // through to the final rethrow unchanged.
            if (downstream == null || downstream != e) {
                val job = coroutineContext[Job]
                if (job == null || !job.isCancelled || job.getCancellationException() != e) {
                    if (downstream == null) return e
                    // When both failures exist, a cancellation is suppressed into the downstream
                    // failure, which is then thrown; any other upstream failure is thrown carrying
                    // the downstream one as suppressed.
                    if (e is CancellationException) {
                        downstream.addSuppressed(e)
                        throw downstream
                    }
                    e.addSuppressed(downstream)
                    throw e
                }
            }
            throw e
        }
        return null
    }

    @JvmStatic
    suspend fun <T> Flow<T>.first(): T? {
        // Emit overwrites ka2.g, so a result still identical to it means nothing was emitted.
        var result: Any? = ka2.g
        // Aborts the flow after the first value; only this collector's own abort is swallowed
        val collector = object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                result = value
                // Throwing a j that carries this collector aborts the upstream right after the
                // first value.
                throw j(this)
            }
        }
        try {
            collect(collector)
        } catch (e: j) {
            // A j whose g is another collector belongs to some other abort, so it is rethrown.
            if (e.g !== collector) throw e
        }
        // A null first element also yields null, just like an empty flow.
        if (result !== ka2.g) return result as T
        ErrorLogger.report("Expected at least one element")
        return null
    }

    @JvmStatic
    fun ensureSafeFlow(flow: Flow<Any>): Flow<Any> {
        // An r62 or rl0 passes through as is, so an rl0 is never wrapped twice.
        if (flow is r62<*>) {
            return flow
        }
        if (flow is rl0<*>) {
            return flow
        }
        return rl0(flow)
    }

    @JvmField
    val EMPTY_CONTINUATIONS = emptyArray<Continuation<Unit>?>()

    @JvmStatic
    fun findSegment(start: d13, id: Long, create: (Long, d13) -> d13): Any {
        var current: d13 = start
        // Stops at the first segment with i at least id for which c() is false; e.g. from i 3 with
        // id 5 and no links, it asks create for 4, then 5.
        while (current.i < id || current.c()) {
            val nextUpdater = m10.g
            val next = nextUpdater.get(current)
            // A CLOSED link ends the walk, and the caller gets CLOSED instead of a segment, hence
            // the Any return type.
            if (next === CLOSED) return CLOSED
            if (next != null) {
                current = next as d13
            } else {
                val newTail = create(current.i + 1, current)
                // Keep trying to link the new segment while no other one has been linked yet
                do {
                    // A lost race while next is still null retries; once another thread has linked
                    // a segment, the outer loop moves onto that one.
                    if (nextUpdater.compareAndSet(current, null, newTail)) {
                        if (current.c()) current.d()
                        current = newTail
                        break
                    }
                } while (nextUpdater.get(current) == null)
            }
        }
        return current
    }

    @JvmField
    val CLOSED = k93(1, "CLOSED")

    private const val MAX_DEBUG_STACK_TRACE_SIZE = 1024

    @JvmField
    val D65_WHITE_POINT = floatArrayOf(95.047f, 100f, 108.883f)
    @JvmField
    val RGB_TO_XYZ = arrayOf(floatArrayOf(0.412338940f, 0.357620630f, 0.180510420f),
    floatArrayOf(0.21260000f, 0.71520000f, 0.07220000f),
    floatArrayOf(0.019321410f, 0.119163820f, 0.950344800f))
    @JvmField
    val LMS_FROM_XYZ = arrayOf(floatArrayOf(0.4012880000f, 0.6501730000f, -0.0514610000f),
    floatArrayOf(-0.2502680000f, 1.2044140000f, 0.0458540000f), floatArrayOf(
        -0.0020790000f,
        0.0489520000f,
        0.9531270000f
    ))
    @JvmField
    val XYZ_FROM_LMS = arrayOf(floatArrayOf(1.8620678000f, -1.0112547000f, 0.14918678f),
    floatArrayOf(0.3875265400f, 0.6214474400f, -0.0089739800f),
    floatArrayOf(-0.0158415000f, -0.0341229400f, 1.0499644000f))
    @JvmStatic
    fun lightnessThreshold() = 0.5689655172413793.pow(3.0).toFloat() * 100f

    @JvmStatic
    fun srgbToLinearPercent(channel: Int): Float {
        val normalized: Float = channel / 255f // Normalize to [0, 1]
        // Example: channel 128 is 0.502, which the 2.4 power branch turns into about 21.6; channel
        // 10 is 0.039, under the cutoff, so it is divided by 12.92 to about 0.30.
        return (if (normalized <= 0.04045f) normalized / 12.92f else ((normalized + 0.055f) / 1.055f).toDouble()
            .pow(2.4f.toDouble()).toFloat()) * 100f
    }

    @JvmStatic
    fun labToArgb(lightness: Float): Int {
        // L* to ARGB through CIE XYZ relative to the D65 white point
        return when {
            // Values below 1 or above 99 skip the conversion and map straight to black or white.
            lightness < 1f -> Color.BLACK

            lightness > 99f -> Color.WHITE

            else -> {
                // For lightness 50, whiteLuminance is 66/116 = 0.569 and its cube is 0.1842, so X,
                // Y and Z become about 17.51, 18.42 and 20.06.
                val whiteLuminance = (lightness + 16.0f) / 116.0f

                val yr: Float = if (lightness > 8f) whiteLuminance * whiteLuminance * whiteLuminance else lightness / 903.2963f

                val cube = whiteLuminance * whiteLuminance * whiteLuminance
                val aboveEpsilon = cube > 0.008856452f

                // The else branch reduces to lightness / 903.2963, so xr, yr and zr come out equal
                // and X, Y and Z keep the proportions of D65_WHITE_POINT.
                val xr: Float = if (aboveEpsilon) cube else (whiteLuminance * 116.0f - 16.0f) / 903.2963f
                val zr: Float = if (aboveEpsilon) cube else (whiteLuminance * 116.0f - 16.0f) / 903.2963f

                ColorUtils.xyzToRgb(xr * D65_WHITE_POINT[0], yr * D65_WHITE_POINT[1], zr * D65_WHITE_POINT[2])
            }
        }
    }
    }

    override fun stop() {

    }

    override fun log(message: String?) {
    }

    // Keeps the first and the last half of an oversized stack trace
    override fun trimStackTrace(e: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Arrays of at most 1024 are returned as is; a 3000-element trace keeps indices 0 to 511
        // and 2488 to 2999.
        if (e.size <= MAX_DEBUG_STACK_TRACE_SIZE) return e
        val eOption: Array<StackTraceElement?>  = arrayOfNulls<StackTraceElement?>(size = MAX_DEBUG_STACK_TRACE_SIZE)
        e.copyInto(destination = eOption, startIndex = 0, endIndex = MAX_DEBUG_STACK_TRACE_SIZE / 2)
        e.copyInto(
            destination = eOption,
            destinationOffset = MAX_DEBUG_STACK_TRACE_SIZE / 2,
            startIndex = e.size - MAX_DEBUG_STACK_TRACE_SIZE / 2,
            endIndex = e.size
        )
        return eOption
    }
}
