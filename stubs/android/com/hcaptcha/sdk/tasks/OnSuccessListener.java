// Stand-in for the hCaptcha Android SDK's success listener (com.hcaptcha.sdk.tasks.OnSuccessListener).
package com.hcaptcha.sdk.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
