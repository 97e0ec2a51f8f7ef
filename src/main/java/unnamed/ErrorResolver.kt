package unnamed

/**
 * Turns a failed call's exception into the text shown to the user: the exception's message, or
 * its class name when it has none.
 */
object ErrorResolver {
    @JvmStatic
    fun resolve(e: Throwable): String = e.message ?: e.javaClass.simpleName
}
