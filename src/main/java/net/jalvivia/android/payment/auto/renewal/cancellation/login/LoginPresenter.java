/*
 * Runs the login for the cancellation flow. login chooses a captcha-guarded path or a direct call,
 * depending on whether the captcha namespace of the remote config holds the login key. Both paths
 * end in executeLogin, which sends the email, the password and an optional captcha token through
 * AuthService on a lifecycle-bound call. AccessTokensCallback and AuthErrorCallback turn the
 * outcome into view updates on the LoginFragment, and a success is passed to the view's
 * LoginListener. The call callbacks skip view updates when the fragment no longer has a view.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation.login;

import android.content.Context;
import android.ilius.net.captcha.ReCaptcha;

import androidx.lifecycle.LifecycleOwner;

import java.net.HttpURLConnection;

import net.jalvivia.android.api.xl.ApiResponse;
import net.jalvivia.android.api.xl.XlException;
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens;
import net.jalvivia.android.api.xl.services.AuthService;
import net.jalvivia.android.app.managers.AccountManager;
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.app.network.webservices.XlErrorListener;
import net.jalvivia.android.app.network.webservices.ResponseListener;
import net.jalvivia.android.legacy.arc.ArcStringIds;
import net.jalvivia.android.utils.StringFormatter;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.remoteconfig.RemoteConfig;

import timber.log.Timber;

public class LoginPresenter {

    public final LoginFragment view;

    public final Context context;

    public final LifecycleOwner lifecycle;

    public final AccountManager accountManager;

    public final WebserviceCallFactory webservices;

    public final AuthService loginService;

    public final AppTracker tracker;

    public final ReCaptcha captcha;

    public final RemoteConfig remoteConfig;

    public LoginPresenter(LoginFragment view, Context context, LifecycleOwner lifecycle, AccountManager accountManager, WebserviceCallFactory webservices, AuthService loginService, AppTracker tracker, ReCaptcha captcha, RemoteConfig remoteConfig) {
        this.view = view;
        this.context = context;
        this.lifecycle = lifecycle;
        this.accountManager = accountManager;
        this.webservices = webservices;
        this.loginService = loginService;
        this.tracker = tracker;
        this.captcha = captcha;
        this.remoteConfig = remoteConfig;
    }

    public final void verifyCaptcha(final String email, final String password) {
        // Does nothing when the fragment is not added, so no captcha runs for a screen that is not
        // attached.
        if (view.isAdded()) {
            tracker.trackEvent("CancelRA", "ReCaptcha", "");
            // The site key is read from the same captcha namespace and key that login checks. The
            // token, the captcha error and the Play services error code go to the three handlers
            // below.
            captcha.verify(remoteConfig.forNamespace("captcha").getString(
                    "CAPTCHA_PREF_KEY_CAPTCHA_LOGIN"),
                    s -> loginWithCaptchaToken(email, password, s),
                    e -> onCaptchaError(e),
                    i -> onPlayServicesError(i));
        }
    }

    private void loginWithCaptchaToken(String email, String password, String captchaToken) {
        executeLogin(email, password, captchaToken);
    }

    private void onCaptchaError(ReCaptcha.CaptchaException exception) {
        Timber.tag("ARCLoginCaptcha").e(exception);
        // Returns the flipper to child 0 so the form can be used again; no error text is shown.
        view.onCaptchaFailed();
    }

    private void onPlayServicesError(int errorCode) {
        view.hideCaptchaProgress();
        view.showPlayServicesError(errorCode);
    }


    public final void proceedAfterLogin() {
        // Skipped when the fragment has no view, so neither the progress reset nor the success
        // callback runs for a destroyed view.
        if (view.getView() != null) {
            view.hideProgress();
            view.getListener().onLoginSucceeded();
        }
    }

    public void login(final String email, final String password) {
        // Any non-null value under the key enables the captcha; otherwise the login is sent with a
        // null token.
        if(remoteConfig.forNamespace("captcha").get("CAPTCHA_PREF_KEY_CAPTCHA_LOGIN") != null){
            verifyCaptcha(email, password);
        } else {
            executeLogin(email, password, null);
        }
    }

    private ApiResponse requestLogin(String email, String password, String captchaToken) throws XlException {
        return loginService.login(email, password, captchaToken);
    }

    public final void executeLogin(final String email, final String password, final String captchaToken) {
        // Binds the call to the fragment's lifecycle and runs it. Results come back through the
        // two callback objects, not as a return value.
        webservices.newServiceCall(
                lifecycle,
                new AccessTokensCallback(),
                new AuthErrorCallback(),
                () -> requestLogin(email, password, captchaToken)
        ).execute();
    }

    public void prefillEmail() {
        final String description = new StringFormatter(context).getFormattedString(ArcStringIds.arcLoginDescriptionId);
        view.setDescription(description);
        // The account id is used as the email prefill.
        view.setEmail(accountManager.getAccountId());
    }

    public final boolean isAuthorizationError(int status) {
        // True only for 403 and 401. A 500, for example, returns false and, being unsuccessful,
        // ends in the logging branch of AccessTokensCallback.
        return status == HttpURLConnection.HTTP_FORBIDDEN || status == HttpURLConnection.HTTP_UNAUTHORIZED;
    }

    public class AuthErrorCallback implements XlErrorListener {
        @Override
        public void onError(XlException exception){
            Timber.tag("AuthenticationError").w(exception);
            if (view.getView() != null) {
                // Any call error returns the form to child 0 through onCaptchaFailed, without
                // revealing the error text.
                view.onCaptchaFailed();
            }
        }
    }

    public class AccessTokensCallback implements ResponseListener<JsonAccessTokens> {
        @Override
        public void onResponse(ApiResponse<? extends JsonAccessTokens> response) {
            int requestStatus = response.getCode();
            // Checked before isSuccessful, so a 401 or 403 always shows the error state. The token
            // body is never read here.
            if (isAuthorizationError(requestStatus)) {
                if (view.getView() != null) {
                    view.showErrorState();
                }
            } else if (response.isSuccessful()) {
                proceedAfterLogin();
            } else {
                // Other failures only log the status and hide the progress, leaving the error text
                // hidden.
                Timber.tag("AuthenticationError").w("Login failed with status %d", requestStatus);
                if (view.getView() != null) {
                    view.hideProgress();
                }
            }
        }
    }
}
