/*
 * Stand-in for the device's instance-id service (Google Play services, reached through the firebase-iid library on a
 * device): it issues this install's push token when Firebase messaging asks for one. FirebaseMessaging takes its token
 * from a registered FirebaseInstanceIdInternal; the manifest's ComponentDiscoveryService names this registrar.
 * The token is made once per install, kept in the app's preferences, and made anew after deleteToken.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class Registrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        return Collections.singletonList(Component.builder(FirebaseInstanceIdInternal.class)
                .add(Dependency.required(FirebaseApp.class))
                .factory(c -> new InstanceId(c.get(FirebaseApp.class)))
                .build());
    }

    static final class InstanceId implements FirebaseInstanceIdInternal {
        private final SharedPreferences prefs;
        private final String senderId;
        private final List<NewTokenListener> listeners = new ArrayList<>();

        InstanceId(FirebaseApp app) {
            prefs = app.getApplicationContext().getSharedPreferences("stand_in_instance_id", Context.MODE_PRIVATE);
            senderId = app.getOptions().getGcmSenderId();
        }

        @Override
        public synchronized String getId() {
            String id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("id", id).apply();
            }
            return id;
        }

        @Override
        public String getToken() {
            String token;
            List<NewTokenListener> notify;
            synchronized (this) {
                token = prefs.getString("token", null);
                if (token != null) {
                    return token;
                }
                token = getId() + ":" + senderId + ":" + UUID.randomUUID();
                prefs.edit().putString("token", token).apply();
                notify = new ArrayList<>(listeners);
            }
            for (NewTokenListener l : notify) {
                l.onNewToken(token);
            }
            return token;
        }

        @Override
        public Task<String> getTokenTask() {
            return Tasks.forResult(getToken());
        }

        @Override
        public synchronized void deleteToken(String senderId, String scope) {
            prefs.edit().remove("token").apply();
        }

        @Override
        public synchronized void addNewTokenListener(NewTokenListener listener) {
            listeners.add(listener);
        }
    }
}
