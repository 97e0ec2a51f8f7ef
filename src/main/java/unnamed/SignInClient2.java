/*
 * Client for the Google sign-in service that, when built, rebuilds the given sign-in options with
 * a fresh random value and the client settings' required scopes, and keeps the result. Its other
 * methods tell the base ServiceClient the minimum service APK version, the interface descriptor
 * and the start action, and how to turn a binder into the service interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SignInClient2 extends ServiceClient
{
    public final GoogleSignInOptions signInOptions;

    public SignInClient2(Context context, Looper looper, ClientConfig clientSettings, GoogleSignInOptions options,
                         ConnectionListener callbacks, ConnectionListener failedListener)
    {
        super(context, looper, 91, clientSettings, callbacks, failedListener, 0);
        GoogleSignInOptions.a builder;

        Set requested = clientSettings.requiredScopes;

        if(options != null)
        {
            // Copies the options field by field. The builder's set, used below as the scope set,
            // becomes a new HashSet of the options' set, so edits here leave the options' set
            // untouched.
            builder = new GoogleSignInOptions.a();
            builder.a = new HashSet();
            builder.h = new HashMap();

            builder.a = new HashSet(options.h);

            builder.b = options.k;
            builder.c = options.l;
            builder.d = options.j;
            builder.e = options.m;
            builder.f = options.i;
            builder.g = options.n;
            builder.h = GoogleSignInOptions.j(options.o);
            builder.i = options.p;
        }
        else
        {
            // Without options, the builder starts with an empty scope set and map and default
            // values elsewhere.
            builder = new GoogleSignInOptions.a();
            builder.a = new HashSet();
            builder.h = new HashMap();
        }

        // Random 16-byte session id, URL-safe Base64 without padding or wrapping
        byte[] randomBytes = new byte[16];
        RandomSource.random.nextBytes(randomBytes);
        // Overwrites builder.i, including any value copied from the options, so each client gets
        // its own.
        builder.i = Base64.encodeToString(randomBytes, 11);

        if(!requested.isEmpty())
        {
            Iterator it = requested.iterator();
            while(it.hasNext())
            {
                Scope scope = (Scope) it.next();

                // The empty array adds nothing. Each pass adds one required scope, and the set
                // drops duplicates.
                Scope[] scopeArr = new Scope[0];
                builder.a.add(scope);
                builder.a.addAll(Arrays.asList(scopeArr));
            }
        }

        Set<Scope> scopes = builder.a;
        // s is removed only when t is present; a set that holds s alone keeps it.
        if(scopes.contains(GoogleSignInOptions.t))
        {
            Scope scope2 = GoogleSignInOptions.s;
            if(scopes.contains(scope2))
            {
                scopes.remove(scope2);
            }
        }

        // Because the required scopes were merged in above, this check sees the combined set, not
        // just the options' own scopes.
        if(builder.d && (builder.f == null || !scopes.isEmpty()))
        {
            scopes.add(GoogleSignInOptions.r);
        }

        // The list follows HashSet iteration order, not the order in which scopes were added.
        signInOptions = new GoogleSignInOptions(3, new ArrayList(scopes), builder.f, builder.d, builder.b,
                                                          builder.c, builder.e, builder.g, builder.h, builder.i);
        return;
    }

    @Override
    public final int getMinApkVersion()
    {
        return 12451000;
    }

    @Override
    public final IInterface toServiceInterface(IBinder binder)
    {
        if(binder == null)
        {
            return null;
        }
        // An in-process binder yields the local SignInService, a remote one is wrapped in a proxy
        // with the same descriptor, and a null binder gives null.
        IInterface iface = binder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        if(iface instanceof SignInService)
        {
            return (SignInService) iface;
        }
        return new SignInServiceProxy(binder, "com.google.android.gms.auth.api.signin.internal.ISignInService");
    }

    @Override
    public final String getServiceDescriptor()
    {
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction()
    {
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}
