package unnamed;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * A signed request: the positional params list written as JSON (the body) and its signature, sent as the "hash"
 * query parameter. hash = lowercase hex SHA-256 of the body's UTF-8 text.
 */
public final class MailRequest {
    private static final Gson GSON = new Gson();

    public final MailRequestParams body;
    public final String hash;

    public MailRequest(List<?> params) {
        this.body = new MailRequestParams(GSON.toJson(params));
        this.hash = sha256Hex(body.json);
    }

    public static MailRequest create(List<?> params) {
        return new MailRequest(params);
    }

    public static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
