/*
 * Chooses which SocketSpec to apply to an SSL socket, remembering its place in the list so that
 * each later call resumes after the last spec it chose. selectConnectionSpec finds the first
 * compatible spec from nextModeIndex and records whether any later spec is also compatible. It
 * then narrows the socket's cipher suites and TLS versions to those the spec allows, adds
 * TLS_FALLBACK_SCSV on a fallback attempt and sets the result on the socket. If no spec fits, it
 * throws UnknownServiceException.
 */
package unnamed;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class ConnectionSpecSelector {
    public final List<SocketSpec> connectionSpecs;
    /**
     * Set from outside this class; read when building the cipher list and in the failure message.
     */
    public boolean isFallback;
    /**
     * After a successful selection, true when some spec after the chosen one is also compatible
     * with the same socket.
     */
    public boolean isFallbackPossible;
    /**
     * Index where the next search starts; it moves past each spec that gets chosen.
     */
    public int nextModeIndex;

    public ConnectionSpecSelector(List<SocketSpec> connectionSpecs) {
        // getClass() here and below throws NullPointerException on a null value, so it serves as a
        // null check.
        connectionSpecs.getClass();
        this.connectionSpecs = connectionSpecs;
    }

    public final SocketSpec selectConnectionSpec(SSLSocket socket) throws UnknownServiceException {
        SocketSpec spec;
        // Example: with specs A, B and C and nextModeIndex 0, if only B and C suit the socket, B
        // is chosen, nextModeIndex becomes 2 and isFallbackPossible is true; the next call starts
        // at C.
        int index = this.nextModeIndex;
        List<SocketSpec> list = this.connectionSpecs;
        int size = list.size();
        while (true) {
            if (index >= size) {
                spec = null;
                break;
            }
            spec = list.get(index);
            if (spec.isCompatible(socket)) {
                this.nextModeIndex = index + 1;
                break;
            }
            index++;
        }
        if (spec != null) {
            int nextIndex = this.nextModeIndex;
            int size2 = list.size();
            boolean fallbackPossible;
            while (true) {
                if (nextIndex >= size2) {
                    fallbackPossible = false;
                    break;
                }
                if (list.get(nextIndex).isCompatible(socket)) {
                    fallbackPossible = true;
                    break;
                }
                nextIndex++;
            }
            this.isFallbackPossible = fallbackPossible;
            boolean fallback = this.isFallback;
            String[] tlsVersions = spec.tlsVersions;
            String[] cipherSuites = spec.cipherSuites;
            String[] cipherSuitesToEnable;
            // A null list in the spec means no restriction, so the socket's currently enabled
            // values are kept as they are.
            if (cipherSuites != null) {
                String[] enabledCipherSuites = socket.getEnabledCipherSuites();
                enabledCipherSuites.getClass();
                CipherSuiteNames.COMPANION.getClass();
                cipherSuitesToEnable = ArrayUtil.intersect(enabledCipherSuites, cipherSuites, CipherSuiteNames.ORDER_BY_NAME);
            } else {
                cipherSuitesToEnable = socket.getEnabledCipherSuites();
            }
            String[] tlsVersionsToEnable;
            if (tlsVersions != null) {
                String[] enabledProtocols = socket.getEnabledProtocols();
                enabledProtocols.getClass();
                // TLS versions are matched in natural string order, while cipher suites use
                // CipherSuiteNames.ORDER_BY_NAME.
                tlsVersionsToEnable = ArrayUtil.intersect(enabledProtocols, tlsVersions, NaturalOrderComparator.INSTANCE);
            } else {
                tlsVersionsToEnable = socket.getEnabledProtocols();
            }
            String[] supportedCipherSuites = socket.getSupportedCipherSuites();
            supportedCipherSuites.getClass();
            CipherSuiteNames.COMPANION.getClass();
            Comparator<String> comparator = CipherSuiteNames.ORDER_BY_NAME;
            byte[] emptyBytes = ArrayUtil.EMPTY_BYTES;
            comparator.getClass();
            int length = supportedCipherSuites.length;
            // Ends as the index of TLS_FALLBACK_SCSV among the socket's supported suites, or -1 if
            // that suite is absent.
            int fallbackIndex = 0;
            while (true) {
                if (fallbackIndex >= length) {
                    fallbackIndex = -1;
                    break;
                } else if (comparator.compare(supportedCipherSuites[fallbackIndex], "TLS_FALLBACK_SCSV") == 0) {
                    break;
                } else {
                    fallbackIndex++;
                }
            }
            // A fallback attempt also signals TLS_FALLBACK_SCSV when the socket supports it
            if (fallback && fallbackIndex != -1) {
                cipherSuitesToEnable.getClass();
                String str = supportedCipherSuites[fallbackIndex];
                str.getClass();
                // The array grows by one so that the signal suite becomes the last entry.
                cipherSuitesToEnable = Arrays.copyOf(cipherSuitesToEnable, cipherSuitesToEnable.length + 1);
                cipherSuitesToEnable[cipherSuitesToEnable.length - 1] = str;
            }
            SocketSpec.Builder builder = new SocketSpec.Builder(spec);
            cipherSuitesToEnable.getClass();
            builder.cipherSuites(Arrays.copyOf(cipherSuitesToEnable, cipherSuitesToEnable.length));
            tlsVersionsToEnable.getClass();
            builder.tlsVersions(Arrays.copyOf(tlsVersionsToEnable, tlsVersionsToEnable.length));
            SocketSpec specToApply = builder.build();
            // The socket's settings change only for the lists that the built spec reports as
            // non-null.
            if (specToApply.tlsVersionList() != null) {
                socket.setEnabledProtocols(specToApply.tlsVersions);
            }
            if (specToApply.cipherSuiteList() != null) {
                socket.setEnabledCipherSuites(specToApply.cipherSuites);
            }
            // Returns the matched spec from the list, not the narrowed one built for the socket.
            return spec;
        }
        // Reached only when no spec from nextModeIndex onward is compatible; the message lists
        // isFallback, every spec and the socket's enabled protocols.
        StringBuilder sb = new StringBuilder("Unable to find acceptable protocols. isFallback=");
        sb.append(this.isFallback);
        sb.append(", modes=");
        sb.append(list);
        sb.append(", supported protocols=");
        String[] enabledProtocols = socket.getEnabledProtocols();
        enabledProtocols.getClass();
        String string = Arrays.toString(enabledProtocols);
        string.getClass();
        sb.append(string);
        throw new UnknownServiceException(sb.toString());
    }
}
