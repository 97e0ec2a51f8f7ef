/*
 * Shared helpers that run a flow exception handler without losing the earlier cause, find the last
 * value a stepped progression reaches, parse JSON text to its end, and rethrow throwables as
 * unchecked.
 */
package unnamed

import java.io.IOException
import java.io.StringReader

// Runs the handler; if it fails, the original cause is attached to the new exception as suppressed
suspend fun qf3<*>.catchFlowException(exceptionHandler: ExceptionHandlerFunction, throwable: Throwable?) {
    val previous = throwable
    try {
        exceptionHandler(this, previous)
    } catch (e: Throwable) {
        // With no earlier cause, or when the handler rethrew that same cause, there is nothing
        // separate to attach, so the exception leaves unchanged.
        if (previous == null || previous === e) {
            throw e
        }
        e.addSuppressedException(previous)
        throw e
    }
}

// Remainder that is never negative for a positive divisor
private fun intModulo(a: Int, b: Int): Int {
    val remainder = a % b
    return if (remainder < 0) remainder + b else remainder
}

/**
 * Moves end back to the last value reachable from start. For start 0, end 10 and step 3, the
 * modulo difference is 1 - 0 = 1, which gives 9. A negative step mirrors this upward.
 */
fun progressionLastElement(start: Int, end: Int, step: Int): Int {
    if (step > 0) {
        return if (start >= end) end else end - (intModulo(
            intModulo(end, step) - intModulo(start, step),
            step
        ))
    }
    require(step != 0) { "Step is zero." }
    return if (start <= end) end else end + (intModulo(
        intModulo(start, -step) - intModulo(end, -step),
        -step
    ))
}

fun parseReader(rn: rn1): km1 {
    val h = rn.h
    // LEGACY_STRICT is relaxed to LENIENT only for this parse, and the finally block restores the
    // saved setting.
    if (h == za3.LEGACY_STRICT) {
        rn.h = za3.LENIENT
    }
    return try {
        ht1.c(rn)
    } catch (e: StackOverflowError) {
        throw jn1("Failed parsing JSON source: $rn to Json", e)
    } catch (e: OutOfMemoryError) {
        throw jn1("Failed parsing JSON source: $rn to Json", e)
    } finally {
        rn.j0(h)
    }
}

fun parseString(s: String): km1 {
    val reader = StringReader(s)
    return try {
        val rn = rn1(reader)
        val km = parseReader(rn)
        if (km !is hn1) {
            // Requires END_DOCUMENT here, so any content after the first value is rejected.
            if (rn.b0() != co1.END_DOCUMENT) {
                throw bo1("Did not consume the entire document.")
            }
        }
        km
    } catch (nx: nx1) {
        throw bo1(nx)
    } catch (e: IOException) {
        throw sm1(e)
    } catch (e: NumberFormatException) {
        throw bo1(e)
    }
}

/**
 * Errors and RuntimeExceptions are rethrown as they are, and any other throwable is wrapped.
 */
fun Throwable.throwUnchecked() {
    if (this !is Error) {
        if (this !is RuntimeException) {
            throw RuntimeException(this)
        }
        throw this
    }
    throw this
}
