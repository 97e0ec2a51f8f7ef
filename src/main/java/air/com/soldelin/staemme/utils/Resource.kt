package air.com.soldelin.staemme.utils

/**
 * A value with its loading state: idle (UNIT), loading, loaded or failed with an error message.
 * getIfNotReceived hands the data out once, so an event is acted on a single time.
 */
data class Resource<out T>(val status: Status, val data: T?, val error: String? = null) {

    enum class Status { UNIT, LOADING, SUCCESS, ERROR }

    @Volatile
    private var received = false

    fun getIfNotReceived(): T? {
        if (received) return null
        received = true
        return data
    }

    // The error text under the name most callers use
    val message: String?
        get() = error

    fun setReceived(received: Boolean) {
        this.received = received
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun <T> idle(data: T? = null): Resource<T> = Resource(Status.UNIT, data)

        @JvmStatic
        @JvmOverloads
        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data)

        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data)

        @JvmStatic
        fun <T> error(error: String?): Resource<T> = Resource(Status.ERROR, null, error)

        @JvmStatic
        fun <T> error(data: T?, error: String?): Resource<T> = Resource(Status.ERROR, data, error)
    }
}
