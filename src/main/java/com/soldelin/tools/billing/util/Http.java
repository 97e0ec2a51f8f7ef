package com.soldelin.tools.billing.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls to the pay backend; each returns the response body as text and throws
 * IOException on a network error or an error status.
 */
public class Http {

    /** Timeout for connecting and for reading, in milliseconds. */
    private static final int TIMEOUT = 30000;

    public static String get(String url) throws IOException {
        return request(url, "GET", null);
    }

    /** Posts data (a JSON text) and returns the answer. */
    public static String post(String url, String data) throws IOException {
        return request(url, "POST", data);
    }

    private static String request(String url, String method, String data) throws IOException {
        // Setting stub.server.url (the stand-in server's origin) replaces the url's origin, the path stays.
        String override = System.getProperty("stub.server.url");
        if (override != null && !override.isEmpty()) url = override.replaceAll("/+$", "") + url.replaceFirst("^[a-zA-Z]+://[^/]*", "");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (data != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(data.getBytes("UTF-8"));
                out.close();
            }
            // getInputStream throws IOException for an error status (400 and above).
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1;) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
