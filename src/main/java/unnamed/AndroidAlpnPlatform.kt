/*
 * Connects OkHttp's platform layer to ALPN through the standard SSLSocket and SSLParameters
 * accessors: configureTlsExtensions writes the offered protocol names before the handshake, and
 * getSelectedProtocol reads the negotiated one back afterwards.
 */
package unnamed

import javax.net.ssl.SSLSocket

class AndroidAlpnPlatform : okhttp3.internal.platform.Platform() {
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        try {
            // An empty string means nothing was negotiated, so it returns null, the same as when
            // the call is unsupported.
            return sslSocket.applicationProtocol?.takeIf { it.isNotEmpty() }
        } catch (e: UnsupportedOperationException) {
            return null
        }
    }

    override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<okhttp3.Protocol>) {
        val sslParameters = sslSocket.sslParameters
        sslParameters.applicationProtocols = alpnProtocolNames(protocols).toTypedArray()
        sslSocket.sslParameters = sslParameters
    }

    companion object {
        /**
         * A version string that is not a plain integer, such as "1.8", gives null, which falls
         * back to looking for getApplicationProtocol.
         */
        val alpnSupported = System.getProperty("java.specification.version")?.toIntOrNull()
            .let {
                if (it != null) {
                    it >= 9
                } else {
                    try {
                        SSLSocket::class.java.getMethod("getApplicationProtocol")
                        true
                    } catch (ex: NoSuchMethodException) {
                        false
                    }
                }
            }
    }
}
