/*
 * Wraps HttpURLConnection calls against a fixed base URL in asynchronous futures. The session,
 * provider-receipt and plain GET helpers each pick a method and path and hand them to
 * requestWithResponse. That method opens the connection, applies headers and timeouts, writes a
 * non-empty body as UTF-8, and reads the reply through getBody. Status codes from 200 to 399
 * complete the future with the response text, while other codes and I/O errors fail it with a
 * RuntimeException wrapping an IOException. No connection state is kept between calls; only the
 * base URL and timeout are shared.
 */
package com.soldelin.core.frontend.payment.network;

import com.soldelin.core.frontend.payment.LocalLogger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import unnamed.FirebaseTokenHandler;
import unnamed.MessageBuilder2;

public class PaymentNetworkClient {
    protected final String baseUrl;
    /**
     * Used as both the connect and the read timeout, in milliseconds; with HttpURLConnection a
     * value of zero means wait without limit.
     */
    protected final int timeoutInMs;
    private static final LocalLogger log = new LocalLogger("PaymentNetworkClient");

    public PaymentNetworkClient(String baseUrl, int timeoutInMs) {
        this.baseUrl = baseUrl;
        this.timeoutInMs = timeoutInMs;
    }

    public CompletableFuture<String> createSession(String body, Map<String, String> headers) {
        return this.requestWithResponse(body, "/api/sessions", headers, "POST");
    }

    public CompletableFuture<String> get(String path, Map<String, String> headers) {
        // The empty data string makes requestWithResponse disable output and write nothing, so the
        // GET carries no request body.
        return this.requestWithResponse("", path, headers, "GET");
    }

    /**
     * Reads the whole reply line by line and appends '\n' after each line, so a reply "a\r\nb"
     * comes back as "a\nb\n". The isError flag chooses between the error stream and the normal
     * input stream.
     */
    public String getBody(HttpURLConnection connection, boolean isError) throws IOException {
        InputStream stream;
        if (isError) {
            stream = connection.getErrorStream();
        } else {
            stream = connection.getInputStream();
        }

        // getErrorStream returns null when the server sent no error body, so an empty string is
        // returned instead of failing in the reader.
        if (isError && stream == null) {
            return "";
        }

        String result;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            StringBuilder builder = new StringBuilder();

            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    log.debug("Processed response. Is error: " + isError + "\nResponse from server: " + builder);
                    result = builder.toString();
                    break;
                }

                builder.append(line);
                builder.append('\n');
            }
        } catch (Throwable e) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }

            throw e;
        }

        if (stream != null) {
            stream.close();
        }

        return result;
    }

    /**
     * Builds its path from the same arguments as updateSession, so GET and PUT address the same
     * session resource.
     */
    public CompletableFuture<String> getSession(Map<String, String> headers, int sessionIdentifier) {
        return this.requestWithResponse("", MessageBuilder2.buildPath(sessionIdentifier, "/api/sessions/"), headers, "GET");
    }

    /**
     * Logs the call, then runs the request through supplyAsync without an executor, that is on the
     * common ForkJoinPool, so the caller receives a future at once.
     */
    public CompletableFuture<String> requestWithResponse(String data, String path, Map<String, String> headers, String method) {
        log.verbose(MessageFormat.format("HTTP call to url {0}{1} with data {2} and headers {3}", this.baseUrl, path, data, headers));
        return CompletableFuture.supplyAsync(() -> {
            HttpURLConnection connection = null;

            String body;
            try {
                // An empty string marks a request without a body; any other value, even
                // whitespace, is sent.
                boolean empty = data.isEmpty();
                // Throws ClassCastException unless baseUrl + path opens an HTTP connection. That
                // exception is not caught below, but it still fails the future.
                connection = (HttpURLConnection)(new URL(this.baseUrl + path)).openConnection();
                // Input and output flags, headers, timeouts and the method must all be set before
                // connect(); HttpURLConnection rejects these changes once connected.
                connection.setDoInput(true);
                connection.setDoOutput(!empty);
                Iterator iterator = headers.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }

                connection.setReadTimeout(this.timeoutInMs);
                connection.setConnectTimeout(this.timeoutInMs);
                connection.setRequestMethod(method);
                connection.connect();
                // The body is written only after connect() and before the response code is read,
                // because reading the code completes the request.
                if (!empty) {
                    try (DataOutputStream output = new DataOutputStream(connection.getOutputStream())) {
                        output.write(data.getBytes(StandardCharsets.UTF_8));
                        output.flush();
                    }
                }

                int responseCode = connection.getResponseCode();
                log.debug(MessageFormat.format("Response code {0} for call to {1}", new Object[]{responseCode, path}));
                // Codes below 200 or at 400 and above fail the call. For example, 404 reads the
                // error body into the exception message, while a 302 that is not followed still
                // passes and its body is returned.
                if (responseCode < 200 || responseCode >= 400) {
                    String errorBody = this.getBody(connection, true);
                    throw new IOException("Unexpected response code: " + responseCode + " with body: " + errorBody);
                }

                body = this.getBody(connection, false);
            } catch (IOException e) {
                log.error("IOException in requestWithResponse.", e);
                // The supplier cannot throw checked exceptions, so the IOException is wrapped; the
                // future then completes exceptionally with this RuntimeException.
                throw new RuntimeException(e);
            } finally {
                // disconnect runs on both success and failure; connection is still null only if
                // building the URL or opening it failed.
                if (connection != null) {
                    connection.disconnect();
                }

            }

            return body;
        });
    }

    public CompletableFuture<String> sendProviderReceipt(String body, Map<String, String> headers, String provider) {
        return this.requestWithResponse(body, FirebaseTokenHandler.concatStrings("/provider/notifications/", provider), headers, "POST");
    }

    public CompletableFuture<String> updateSession(String body, Map<String, String> headers, int sessionIdentifier) {
        return this.requestWithResponse(body, MessageBuilder2.buildPath(sessionIdentifier, "/api/sessions/"), headers, "PUT");
    }
}
