/*
 * Runnable that passes one intent to its service's handleIntent and then reports completion
 * through the error callback with null.
 */
package unnamed;

import android.content.Intent;

public final class IntentTask implements Runnable {

    public final ErrorCallback completion;
    public final Intent intent;
    public final IntentHandlingService owner;

    public IntentTask(IntentHandlingService lifecycleOwner, Intent intent, ErrorCallback errorCallback) {
        this.owner = lifecycleOwner;
        this.intent = intent;
        this.completion = errorCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        IntentHandlingService lifecycleOwner = this.owner;
        Intent intent = this.intent;
        ErrorCallback errorCallback = this.completion;
        int i = IntentHandlingService.stateCode;
        try {
            lifecycleOwner.handleIntent(intent);
        } finally {
            errorCallback.complete(null);
        }
    }
}
