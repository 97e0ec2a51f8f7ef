// Stands for firebase's remote-config interop (FirebaseRemoteConfigInterop, not on the class path): register = registerRolloutsStateSubscriber.
package unnamed;

public interface RolloutsSubscriberSource {
    void register();
}
