// Stand-in for the captcha sign-in client: every check passes at once with a fresh one-time token.
package android.ilius.net.captcha;

import java.util.UUID;

public class ReCaptcha {

    public interface SuccessCallback {
        void onSuccess(String token);
    }

    public interface OnCaptchaErrorListener {
        void onCaptchaError(CaptchaException e);
    }

    public interface ErrorCodeCallback {
        void onErrorCode(int code);
    }

    public static class CaptchaException extends Exception {
        public CaptchaException(String message) {
            super(message);
        }
    }

    public void verify(String siteKey, SuccessCallback success, OnCaptchaErrorListener error, ErrorCodeCallback errorCode) {
        if (siteKey == null || siteKey.isEmpty()) {
            error.onCaptchaError(new CaptchaException("No site key"));
        } else {
            success.onSuccess(UUID.randomUUID().toString());
        }
    }
}
