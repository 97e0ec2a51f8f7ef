// Stand-in for the hCaptcha Android SDK's listener base (com.hcaptcha.sdk.tasks.Task): success and
// failure listeners, told once the result or failure is set.
package com.hcaptcha.sdk.tasks;

import com.hcaptcha.sdk.HCaptchaException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps success and failure listeners in the order they are added and calls each on a copy of its
 * list. Nothing keeps the result, so a listener added after setResult or setException is never
 * told.
 */
public abstract class Task<TResult> {
    private final List<OnSuccessListener<TResult>> onSuccessListeners = new ArrayList<>();
    private final List<OnFailureListener> onFailureListeners = new ArrayList<>();

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        onSuccessListeners.add(listener);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        onFailureListeners.add(listener);
        return this;
    }

    public Task<TResult> removeAllListeners() {
        onSuccessListeners.clear();
        onFailureListeners.clear();
        return this;
    }

    protected void setResult(TResult result) {
        for (OnSuccessListener<TResult> listener : new ArrayList<>(onSuccessListeners)) {
            listener.onSuccess(result);
        }
    }

    protected void setException(HCaptchaException exception) {
        for (OnFailureListener listener : new ArrayList<>(onFailureListeners)) {
            listener.onFailure(exception);
        }
    }
}
