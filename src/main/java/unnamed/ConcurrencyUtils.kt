package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Looper
import java.util.ArrayList
import java.util.concurrent.CancellationException

object ConcurrencyUtils {

    @JvmStatic
    fun checkArgumentNotNull(value: Any?, argName: String?) {
        if (value == null) throw PreconditionException("Argument: $argName cannot be null")
    }

    @JvmStatic
    fun assertMainThread() {
        val mainThreadId = Looper.getMainLooper().thread.id
        if (Thread.currentThread().id != mainThreadId) {
            throw PreconditionException(
                "Executing thread must be thread: " + mainThreadId +
                        ", was: " + Thread.currentThread().id
            )
        }
    }

    /**
     * Iterate animations to find the longest start delay plus duration, add an empty animator with
     * this duration to the beginning of the list and play the list together. The added animator
     * effectively sets the `set` duration.
     */
    @JvmStatic
    fun playTogetherWithZeroDuration(set: AnimatorSet, animList: ArrayList<Animator?>) {
        // A null entry fails on the !!. E.g. delays and durations 100+200 and 0+250 give 300; an
        // empty list gives 0.
        val nAnims = animList.size
        var setDuration: Long = 0
        for (i in 0 until nAnims) {
            val anim = animList[i]
            setDuration = Math.max(
                setDuration,
                anim!!.startDelay + anim.duration
            )
        }
        val zeroDuration = ValueAnimator.ofInt(0, 0).setDuration(setDuration)
        // Inserted at index 0 into the caller's list, so animList grows by one.
        animList.add(0, zeroDuration)
        set.playTogether(animList)
    }

    /**
     * Emits every element of [channel] to [collector]. When [cancel] is set, the channel is
     * cancelled afterwards, with the failure as cause if emitting failed.
     */
    @JvmStatic
    suspend fun <T> consumeEach(
        collector: FlowCollector<T>,
        channel: ChannelSource<T>,
        cancel: Boolean
    ) {
        // A ThrowingCollector rethrows its stored failure before anything is read, and the channel
        // is not cancelled.
        if (collector is ThrowingCollector) throw collector.throwable
        try {
            for (element in channel) {
                collector.emit(element)
            }
        } catch (e: Throwable) {
            // A CancellationException is passed on as is; any other failure is wrapped with it as
            // the cause. The original is rethrown either way.
            if (cancel) channel.cancel(
                (e as? CancellationException)
                    ?: CancellationException("Channel was consumed, consumer had failed").apply {
                        initCause(
                            e
                        )
                    }
            )
            throw e
        }

        if (cancel) {
            channel.cancel(null)
        }
    }
}
