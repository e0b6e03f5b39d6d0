// Stand-in for the captcha client's default implementation: checks as ReCaptcha does, on the given executor.
package android.ilius.net.captcha;

import android.content.Context;
import java.util.concurrent.Executor;

public class DefaultReCaptcha extends ReCaptcha {
    private final Executor callbackExecutor;

    public DefaultReCaptcha(Context context, Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public void verify(String siteKey, SuccessCallback success, OnCaptchaErrorListener error, ErrorCodeCallback errorCode) {
        callbackExecutor.execute(() -> super.verify(siteKey, success, error, errorCode));
    }
}
