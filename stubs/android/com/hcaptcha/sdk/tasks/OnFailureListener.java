// Stand-in for the hCaptcha Android SDK's failure listener (com.hcaptcha.sdk.tasks.OnFailureListener).
package com.hcaptcha.sdk.tasks;

import com.hcaptcha.sdk.HCaptchaException;

public interface OnFailureListener {
    void onFailure(HCaptchaException exception);
}
