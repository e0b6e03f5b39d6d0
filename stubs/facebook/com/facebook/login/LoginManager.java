// Stand-in for the Facebook SDK's sign-in: no Facebook app or page opens here; FacebookStandIn signs in the account a test set, else the sign-in fails.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

import net.jalvivia.stubs.facebook.FacebookStandIn;

public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** The outcome reaches the registered callback later on the main thread, as a login screen's would. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target == null) return;
            LoginResult result;
            try {
                result = new LoginResult(FacebookStandIn.logIn(permissions));
            } catch (FacebookException e) {
                target.onError(e);
                return;
            }
            target.onSuccess(result);
        });
    }
}
