package unnamed;

import okhttp3.OkHttpClient;

/**
 * Makes the one OkHttp client every API call goes through: device headers on each request, then the session
 * interceptor (User-Agent, "invalidsession" logout, quest progress).
 */
public final class HttpClientFactory {
    private OkHttpClient client;

    public synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new DeviceHeadersInterceptor())
                    .addInterceptor(new SessionInterceptor())
                    .build();
        }
        return client;
    }
}
