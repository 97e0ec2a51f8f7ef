package unnamed

import java.net.URL

/**
 * Fetches the bytes behind a URL (the server-drawn sector images of the map's offset mode).
 */
class UrlEncoder {
    fun fetch(url: String): ByteArray = URL(url).readBytes()
}
