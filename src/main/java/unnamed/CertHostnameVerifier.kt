/*
 * Checks whether a TLS peer's leaf certificate covers the requested host, using only its subject
 * alternative names. verify passes the first peer certificate to matchHostname, which checks IP
 * literals against iPAddress entries and lowercased host names against dNSName entries through
 * hostnameMatches. Failure to read the session or the names yields false.
 */
package unnamed

import java.security.cert.CertificateParsingException
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost as toAscii
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession

object CertHostnameVerifier : HostnameVerifier {
    /**
     * Returns the value of each entry whose first element equals the GeneralName tag type; short
     * entries and null values are dropped, and a parse failure gives an empty list.
     */
    @JvmStatic
    fun getSubjectAltNames(certificate: X509Certificate, type: Int): List<String> {
        try {
            val subjectAltNames = certificate.subjectAlternativeNames ?: return emptyList()

            return subjectAltNames
                .filterNotNull()
                .mapNotNull {
                    if (it.size < 2) null
                    else if (it[0] != type) null
                    else it[1] as String?
                }
        } catch (e: CertificateParsingException) {
            return emptyList()
        }
    }

    @JvmStatic
    fun matchHostname(hostname: String, certificate: X509Certificate): Boolean {
        if (hostname.canParseAsIpAddress()) {
            // Hostname is ipaddress
            val ipAddress = hostname.toAscii()
            // Tag 7 is iPAddress; both sides go through the same canonicalization before
            // comparing.
            for (altName in getSubjectAltNames(certificate, 7)) {
                if (ipAddress == altName.toAscii()) {
                    return true
                }
            }
        } else {
            // Hostname is hostname
            val dnsMatch = hostname.lowercase(Locale.US)
            // Tag 2 is dNSName; the certificate name is lowercased inside hostnameMatches.
            for (altName in getSubjectAltNames(certificate, 2)) {
                if (hostnameMatches(dnsMatch, altName)) {
                    return true
                }
            }
        }
        return false
    }

    private fun hostnameMatches(dnsMatch: String, cert: String?): Boolean {
        if (dnsMatch.isEmpty()
            || dnsMatch.startsWith(".")
            || dnsMatch.endsWith("..")
            || cert == null || cert.isEmpty() || cert.startsWith(".") || cert.endsWith("..")
        ) {
            // Illegal
            return false
        }

        // Compare both names as absolute names ending with a dot
        val dnsMatch2 = dnsMatch + if (dnsMatch.endsWith(".")) "" else "."
        // The trailing dot makes "example.com" and "example.com." compare equal.
        val cert2 = (cert + if (cert.endsWith(".")) "" else ".").lowercase(Locale.US)

        if (!cert2.contains("*")) {
            // No wildcard
            return dnsMatch2 == cert2
        }

        // Only a single leading "*." wildcard is allowed
        if (!cert2.startsWith("*.") || cert2.indexOf('*', 1) != -1 || dnsMatch2.length < cert2.length || "*." == cert2) {
            // Illegal
            return false
        }

        // The hostname must end with the part after the "*"
        val suffix = cert2.substring(1)
        if (!dnsMatch2.endsWith(suffix)) {
            return false
        }

        // Check if there are dots between endconstraint and matching principal
        // Example: *.example.com -> xxx.XXX.example.com -> illegal
        // Example: *.example.com -> xxx.example.com -> legal
        val suffixStartIndexInHostname = dnsMatch2.length - suffix.length

        // With cert "*.example.com." the suffix has 13 chars; for "a.b.example.com." (16) the
        // index is 3 and a dot at 1 rejects it, while "a.example.com." gives 1 and no dot before
        // it.
        if (suffixStartIndexInHostname > 0) {
            val dotIndex = dnsMatch2.lastIndexOf('.', suffixStartIndexInHostname - 1)
            if (dotIndex != -1) {
                return false
            }
        }

        return true
    }

    /**
     * Only the leaf certificate is checked; an unverified peer throws SSLPeerUnverifiedException,
     * caught here as SSLException.
     */
    override fun verify(hostname: String, session: SSLSession): Boolean {
        try {
            val certs = session.peerCertificates
            val x509 = certs[0] as X509Certificate
            return matchHostname(hostname, x509)
        } catch (e: SSLException) {
            return false
        }
    }
}
