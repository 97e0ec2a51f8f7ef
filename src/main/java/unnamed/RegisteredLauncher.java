/*
 * Launches an activity-result request registered under key in a ResultRegistry, and can unregister
 * that key. accept passes its input to the registry's doLaunch with the request code mapped to
 * key.
 */
package unnamed;

import java.util.HashMap;

public final class RegisteredLauncher extends ValueCallback2<Object> {
    public final ResultRegistry registry;
    public final String key;
    public final ActivityContract contract;

    public RegisteredLauncher(ResultRegistry resultRegistry, String str, ActivityContract activityContract) {
        this.registry = resultRegistry;
        this.key = str;
        this.contract = activityContract;
    }

    @Override
    public final void accept(Object obj) {
        ResultRegistry activityResultRegistry = this.registry;
        HashMap map = activityResultRegistry.keyToCode;
        String str2 = this.key;
        Integer num = (Integer) map.get(str2);
        ActivityContract obj2 = this.contract;
        if (num != null) {
            // The key is marked pending before the launch and unmarked if doLaunch throws, so a
            // failed launch leaves no pending entry. The exception is then rethrown.
            activityResultRegistry.pendingKeys.add(str2);
            try {
                activityResultRegistry.doLaunch(num, obj2, obj);
                return;
            } catch (Exception e) {
                activityResultRegistry.pendingKeys.remove(str2);
                throw e;
            }
        }
        // A key with no mapped request code is reported through Failures.raise, with the contract
        // and the input in the message.
        Failures.raise("Attempting to launch an unregistered ActivityResultLauncher with contract ", obj2, " and input ", obj,
                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
    }

    public final void unregister() {
        this.registry.unregister(this.key);
    }
}
