/*
 * A fragment for the landing screen with login, register and privacy buttons, built from a router,
 * a tracker and remote config passed to its constructor. onCreate reads an operation code from the
 * arguments. The login and register actions forward that code, together with the host activity's
 * redirect extra, to the auth route intents. Both buttons are disabled as soon as either is
 * tapped, so a second tap cannot start a second screen. onResume enables them again when the user
 * returns.
 */
package net.jalvivia.android.unlogged.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import net.jalvivia.android.common.fragment.ViewBindingFragment;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.android.unlogged.home.databinding.FragmentHomeBinding;
import net.jalvivia.remoteconfig.RemoteConfig;

public class LandingFragment extends ViewBindingFragment<FragmentHomeBinding> {

    /**
     * Argument key written by buildArguments and read in onCreate.
     */
    public static final String AUTH_OP = "AUTH_OP_CODE";

    public final AppRouter routing;
    public final AppTracker tracker;
    public final RemoteConfig remoteConfig;
    /**
     * Stays null when the fragment has no arguments, and is empty when the arguments lack the key.
     */
    public String authOpCode;

    public LandingFragment(AppRouter routing, AppTracker tracker, RemoteConfig remoteConfig) {
        super(FragmentHomeBinding::inflate);
        this.routing = routing;
        this.tracker = tracker;
        this.remoteConfig = remoteConfig;
    }

    /**
     * A null name yields an empty bundle, so onCreate then sets authOpCode to "".
     */
    public static Bundle buildArguments(String abTestName) {
        Bundle args = new Bundle();
        if (abTestName != null) {
            args.putString(AUTH_OP, abTestName);
        }
        return args;
    }
    
    private void onRegisterClicked(View v) {
        startRegistrationFlow();
    }

    private void onPrivacyClicked(View v) {
        openPrivacyPolicy();
    }

    public final void openPrivacyPolicy() {
        // The link comes from the "privacy" key of the "link" namespace; when it is null, only a
        // "missing_link" event is tracked and nothing opens.
        String url = remoteConfig.forNamespace("link").getString("privacy");
        if (url != null) {
            tracker.trackEvent("landing", "privacy_policy", null);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } else {
            tracker.trackEvent("landing", "privacy_policy", "missing_link");
        }
    }

    public final void onLoginClicked(View v) {
        // Buttons are disabled before the activity check, so if the activity is gone or finishing
        // they stay disabled until the next onResume.
        getBinding().loginButton.setEnabled(false);
        getBinding().registerButton.setEnabled(false);
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        tracker.trackEvent("landing", "landing_login", null);

        Intent intent = activity.getIntent();
        // The redirect extra may be null; it is forwarded as is to the login route.
        Intent redirectionIntent = intent.getParcelableExtra("net.jalvivia.android.intent.extra.redirect");
        startActivity(routing.authRoutes().login(authOpCode, redirectionIntent));
    }

    public final void startRegistrationFlow() {
        getBinding().loginButton.setEnabled(false);
        getBinding().registerButton.setEnabled(false);
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        tracker.trackEvent("landing", "landing_regform_start", null);

        Intent intent = activity.getIntent();
        Intent redirectionIntent = intent.getParcelableExtra("net.jalvivia.android.intent.extra.redirect");
        startActivity(routing.authRoutes().authRegister(authOpCode, redirectionIntent));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The default "" applies when the arguments exist but lack AUTH_OP.
            authOpCode = args.getString(AUTH_OP, "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the buttons that the click handlers disabled before leaving this screen.
        getBinding().loginButton.setEnabled(true);
        getBinding().registerButton.setEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getBinding().registerButton.setOnClickListener(this::onRegisterClicked);
        getBinding().loginButton.setOnClickListener(this::onLoginClicked);
        getBinding().privacyButton.setVisibility(View.VISIBLE);
        getBinding().privacyButton.setOnClickListener(this::onPrivacyClicked);
    }
}
