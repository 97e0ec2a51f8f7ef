/*
 * Value holding a login result: the access token, an authentication token that may be null, and
 * the permission sets just granted and just denied. equals, hashCode and toString all cover the
 * four fields.
 */
package unnamed;

import com.facebook.AccessToken;
import com.facebook.AuthenticationToken;

import java.util.Set;

public final class LoginResult {
    public final AccessToken accessToken;
    public final AuthenticationToken authenticationToken;
    public final Set<String> recentlyGrantedPermissions;
    public final Set<String> recentlyDeniedPermissions;

    public LoginResult(AccessToken accessToken, AuthenticationToken authToken, Set<String> set, Set<String> set2) {
        this.accessToken = accessToken;
        this.authenticationToken = authToken;
        this.recentlyGrantedPermissions = set;
        this.recentlyDeniedPermissions = set2;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true first. Otherwise the other object must be a LoginResult whose four
        // fields all match. The authentication token is compared through CharMath.areEqual, and
        // the other three fields use their own equals.
        if (this != obj) {
            if (obj instanceof LoginResult) {
                LoginResult loginResult = (LoginResult) obj;
                // Calling equals on accessToken and on the sets requires them to be non-null.
                if (this.accessToken.equals(loginResult.accessToken) && CharMath.areEqual(this.authenticationToken, loginResult.authenticationToken) && this.recentlyGrantedPermissions.equals(loginResult.recentlyGrantedPermissions) && this.recentlyDeniedPermissions.equals(loginResult.recentlyDeniedPermissions)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.accessToken.hashCode();
        AuthenticationToken authToken = this.authenticationToken;
        // Computes ((a*31 + t)*31 + g)*31 + d from the access token, authentication token (0 when
        // null), granted set and denied set. Example: a=1, t=0, g=2, d=3 gives (31*31+2)*31+3 =
        // 29856.
        return this.recentlyDeniedPermissions.hashCode() + ((this.recentlyGrantedPermissions.hashCode() + ((((hashCode * 31) + (authToken == null ? 0 : authToken.hashCode())) * 31)) * 31));
    }

    @Override
    public final String toString() {
        return "LoginResult(accessToken=" + this.accessToken + ", authenticationToken=" + this.authenticationToken + ", recentlyGrantedPermissions=" + this.recentlyGrantedPermissions + ", recentlyDeniedPermissions=" + this.recentlyDeniedPermissions + ')';
    }
}
