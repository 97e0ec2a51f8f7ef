// Stand-in for Facebook's sign-in service: its users, the access tokens it grants them when they sign in on the
// device, and the token check ("who is this token for") that the master server makes with a token the app hands it.
package stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** Facebook users and the access tokens granted to them; state in memory. */
public final class Facebook {
    /** A Facebook user as Facebook's "me" answer describes it. */
    public static final class User {
        public final String id;
        public final String name;
        public final String email;

        User(String id, String name, String email) {
            this.id = id;
            this.name = name;
            this.email = email;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();

    /** Adds a Facebook user (tests use it to seed people who sign in with Facebook). */
    public synchronized User addUser(String name, String email) {
        User user = new User(String.valueOf(100000 + users.size()), name, email);
        users.put(user.id, user);
        return user;
    }

    /** Signing in on the device: a new access token for the user. */
    public synchronized String grant(User user) {
        String token = "EAA" + StubServer.newToken();
        tokens.put(token, user);
        return token;
    }

    /** The user a token was granted to, or null for a token Facebook never granted. */
    public synchronized User me(String token) {
        return token == null ? null : tokens.get(token);
    }
}
