package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Objects;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API holder: the game world's API (MailApi, on the game server's base URL) and the master server's API
 * (AccountApi, on the market's base URL). Each is built again when its base URL has changed (another world or
 * market).
 */
public final class AppContext {
    /** Reads the app's @JsonName field keys like @SerializedName. */
    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(field -> {
        JsonName name = field.getAnnotation(JsonName.class);
        return name != null ? name.value() : field.getName();
    }).create();

    public final HttpClientFactory httpClientFactory;
    public final BaseUrlProvider baseUrlProvider;
    public final GameServerUrlProvider gameServerUrlProvider;

    private String mailApiUrl;
    private MailApi mailApi;
    private String accountApiUrl;
    private AccountApi accountApi;

    public AppContext(HttpClientFactory httpClientFactory, BaseUrlProvider baseUrlProvider, GameServerUrlProvider gameServerUrlProvider) {
        this.httpClientFactory = httpClientFactory;
        this.baseUrlProvider = baseUrlProvider;
        this.gameServerUrlProvider = gameServerUrlProvider;
    }

    public synchronized MailApi getMailApi() {
        String url = gameServerUrlProvider.getBaseUrl();
        if (mailApi == null || !Objects.equals(url, mailApiUrl)) {
            mailApi = create(url, MailApi.class);
            mailApiUrl = url;
        }
        return mailApi;
    }

    public synchronized AccountApi getAccountApi() {
        String url = baseUrlProvider.getBaseUrl();
        if (accountApi == null || !Objects.equals(url, accountApiUrl)) {
            accountApi = create(url, AccountApi.class);
            accountApiUrl = url;
        }
        return accountApi;
    }

    private <T> T create(String baseUrl, Class<T> api) {
        // The providers give URLs without a trailing slash (callers append "/game.php..."); Retrofit needs one.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(httpClientFactory.getClient())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build()
                .create(api);
    }
}
