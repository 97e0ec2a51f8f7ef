package unnamed

/** Stands for the app's log (Logger3, a Timber-style dispatcher): log(format, args), e(message). */
object Logger {
    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Logger3.log(message, *args)

    @JvmStatic
    fun e(message: String?) = Logger3.log(message)
}
