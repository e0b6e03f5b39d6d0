/*
 * Hosts the screens reached before sign-in and routes incoming intents to fragments. onCreate
 * installs the fragment factory, shows a cross-faded image, builds a HostRouter with the
 * registered routes and derives both the intent dispatcher and the screen configuration lookup
 * from it. The launching intent is routed in onStart, and each later intent is routed in
 * onNewIntent. The routeHandled flag stops an intent that already opened from being routed again.
 * When the login fragment reports completion, a ConnectionTask runs; on success the activity
 * replaces its task with the home landing and an optional redirect target, then finishes.
 */
package net.jalvivia.android.unlogged;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.Objects;

import kotlin.Unit;

import net.jalvivia.android.app.home.ConfigRegistry;
import net.jalvivia.android.app.home.HomeNavigator;
import net.jalvivia.android.app.home.HostRouter;
import net.jalvivia.android.app.home.IntentRouter;
import net.jalvivia.android.app.home.RouteConfiguration;
import net.jalvivia.android.app.home.RouteConfigurationFinder;
import net.jalvivia.android.app.home.RoutingResponse;
import net.jalvivia.android.app.screen.activities.base.BaseActivity;
import net.jalvivia.android.app.utils.FragmentUtils;
import net.jalvivia.android.common.activity.IntentChainKt;
import net.jalvivia.android.common.activity.NavigationRedirectKt;
import net.jalvivia.android.common.activity.SessionOriginKt;
import net.jalvivia.android.connection.ConnectionTask;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.login.LoginFragment;
import net.jalvivia.android.login.core.LoginErrorType;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.android.tracker.DeepLinkTrackingKt;
import net.jalvivia.android.unlogged.navigation.UnloggedDrawables;
import net.jalvivia.android.unlogged.navigation.UnloggedFragmentFactory;
import net.jalvivia.android.unlogged.navigation.UnloggedLayouts;
import net.jalvivia.android.unlogged.navigation.UnloggedRoutesKt;
import net.jalvivia.android.unlogged.navigation.UnloggedStrings;
import net.jalvivia.android.unlogged.navigation.UnloggedViews;

import timber.log.Timber;

public class UnloggedActivity extends BaseActivity
        implements LoginFragment.ParentView {

    /**
     * Set at the end of onCreate and cleared in onStart, so each created instance routes its
     * launching intent once.
     */
    public boolean needsInitialRoute = false;
    /**
     * Holds the result of HomeNavigator.open; while true, routeIntent returns at once, and
     * onNewIntent resets it to let a fresh intent through.
     */
    public boolean routeHandled = false;
    /**
     * Assigned in onCreate to a lookup that falls back to the home configuration for unknown keys.
     */
    public RouteConfigurationFinder configResolver;
    public IntentRouter intentDispatcher;
    public AppTracker appTracker;
    public AppRouter routing;

    /**
     * Callback for routeWithCallback: builds a HomeNavigator whose base is the default home intent
     * and its routing response, then asks it to open the routed response for the given intent;
     * null satisfies the Unit return type.
     */
    private Unit addFragmentForRoute(Intent intent, RoutingResponse routingResponse) {
        Timber.d("Skipping add fragment for: %s", intent);

        routeHandled = false;
        Timber.d("Adding fragment for: %s", intent);
        Intent lastIntent = defaultIntent();
        HomeNavigator homeResponse = new HomeNavigator(
                this,
                getSupportFragmentManager(),
                configResolver,
                lastIntent,
                intentDispatcher.route(lastIntent)
        );
        // A false result leaves routeHandled false, so a later routeIntent call may try again.
        routeHandled = homeResponse.open(routingResponse, intent);
        return null;

    }

    /**
     * Passed to createIntentRouter as the not-found handler; it only logs, and null fills the Unit
     * return type.
     */
    public static Unit logRouteNotFound(Intent intent) {
        Timber.d("Route not found %s", intent.toString());
        return null;
    }

    /**
     * For example, a key with no registered route yields the "unlogged/home" configuration instead
     * of null.
     */
    private RouteConfiguration findScreenConfig(ConfigRegistry finder, String routeKey) {
        RouteConfiguration foundConfig = finder.findConfiguration(routeKey);
        if (foundConfig != null) {
            return foundConfig;
        } else {
            // if no screen found => home
            return requireHomeConfig();
        }
    }

    /**
     * Called by the login fragment; the ConnectionTask comes from the dependency registry and
     * reports through the two listeners below.
     */
    @Override
    public void onLoginCompleted() {
        DependencyRegistry.INSTANCE.get(ConnectionTask.class).launch(
                this,
                new LoginSuccessListener(),
                new LoginErrorListener());

    }

    /**
     * Shows a general login error on the fragment tagged "unlogged/login"; if that fragment is
     * gone, the failure is silently dropped.
     */
    public class LoginErrorListener implements ConnectionTask.ErrorListener {

        @Override
        public void onError() {
            LoginFragment fragment =
                    (LoginFragment) FragmentUtils.findFragment(UnloggedActivity.this, "unlogged/login");
            if (fragment != null) {
                fragment.showError(LoginErrorType.LOGIN_ERROR_GENERAL);
            }
        }

    }

    /**
     * Proceeds to onLoginSucceeded only while the login fragment is still found under its tag;
     * otherwise success does nothing.
     */
    public class LoginSuccessListener implements ConnectionTask.OnSuccessListener {

        @Override
        public void onSuccess() {
            LoginFragment fragment =
                    (LoginFragment) FragmentUtils.findFragment(UnloggedActivity.this, "unlogged/login");
            if (fragment != null) {
                onLoginSucceeded();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling finishes the activity, so the caller
        // receives RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The factory must be set before super.onCreate, because fragments restored from saved
        // state are created during that call.
        getSupportFragmentManager().setFragmentFactory(new UnloggedFragmentFactory(DependencyRegistry.INSTANCE, this.getResources()));
        super.onCreate(savedInstanceState);
        SessionOriginKt.applySessionOriginFromInjection(getIntent(), DependencyRegistry.INSTANCE);
        NavigationRedirectKt.redirectToSplashFromInjection(this, DependencyRegistry.INSTANCE);
        setContentView(UnloggedLayouts.activityLayout);
        ImageView imageView = findViewById(UnloggedViews.imageView);
        Glide.with(this)
                .load(UnloggedDrawables.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        appTracker = DependencyRegistry.INSTANCE.get(AppTracker.class);
        routing = DependencyRegistry.INSTANCE.get(AppRouter.class);

        // Routes are registered on the host router before the intent router is created from it.
        HostRouter hostRouter = new HostRouter(getString(UnloggedStrings.homeTitle));
        UnloggedRoutesKt.registerUnloggedRoutes(hostRouter);

        // One object serves as both the dispatcher and the configuration finder that the resolver
        // lambda wraps.
        ConfigRegistry configFinder = hostRouter.createIntentRouter(UnloggedActivity::logRouteNotFound);
        intentDispatcher = configFinder;
        configResolver = (routeKey) -> findScreenConfig(configFinder, routeKey);

        // tracks the intent carried by each visible fragment
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager fm, Fragment f) {
                // The callbacks were registered non-recursively, so only this manager's own
                // fragments are seen, not nested child fragments.
                Bundle args = f.getArguments();
                // Only visible fragments whose arguments carry an "__intent__" parcelable are
                // tracked.
                if (!f.isHidden() && args != null) {
                    Intent intent = args.getParcelable("__intent__");
                    if (intent != null) {
                        trackIntent(intent);
                    }
                }
            }
        }, false);

        // Routing is deferred to onStart rather than done here.
        needsInitialRoute = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SessionOriginKt.applySessionOriginFromInjection(intent, DependencyRegistry.INSTANCE);
        // The new intent becomes current before routing, and the flag reset lets it route even if
        // the previous intent was already handled.
        setCurrentIntent(intent);

        routeHandled = false;
        routeIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (needsInitialRoute) {
            routeIntent(getIntent());
            needsInitialRoute = false;
        }
    }

    /**
     * Home route intent from the auth routes with null arguments; it is the fallback for
     * routeIntent and the base intent for HomeNavigator.
     */
    public final Intent defaultIntent() {
        return routing.authRoutes().home(null, null);
    }

    public final RouteConfiguration requireHomeConfig() {
        // Throws NullPointerException with this message if the resolver yields no home
        // configuration.
        RouteConfiguration config = configResolver.findConfiguration("unlogged/home");
        return Objects.requireNonNull(config, "Home configuration should not be null");
    }

    public void routeIntent(Intent intent) {
        if (routeHandled) {
            return;
        }

        // An intent missing either its data URI or its action is replaced by the home intent; for
        // example, an intent with an action but no data routes to home.
        if (intent.getData() == null || intent.getAction() == null) {
            intent = defaultIntent();
        }

        // A separate local is needed because the lambda can only capture an effectively final
        // variable, and intent may have been reassigned above.
        Intent routedIntent = intent;
        intentDispatcher.routeWithCallback(routedIntent, (it) -> addFragmentForRoute(routedIntent, it));
    }

    /**
     * Records the login event, reports RESULT_OK to the caller, then replaces the task.
     */
    public void onLoginSucceeded() {
        appTracker.trackEvent("LOGIN", "Login", "succeeded");
        setResult(RESULT_OK);
        startRedirectActivities();
    }

    /**
     * Null is ignored; otherwise the intent becomes current before it is tracked as a deep link.
     */
    public final void trackIntent(Intent intent) {
        if (intent != null) {
            setCurrentIntent(intent);
            DeepLinkTrackingKt.trackIntent(appTracker, intent);
        }
    }

    /**
     * Builds an activity stack from the home landing intent and the optional redirect extra, which
     * may be null. Each intent is flagged to clear the existing task and start a new one. All of
     * them are launched together, and this activity then finishes.
     */
    public final void startRedirectActivities() {
        Intent homeIntent = routing.homeRoutes().homeLanding();
        Intent redirectedIntent = getIntent().getParcelableExtra("net.jalvivia.android.intent.extra.redirect");
        Intent[] intents = IntentChainKt.buildIntentStack(this, homeIntent, redirectedIntent);
        for (Intent intent : intents) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivities(intents);
        finish();
    }

}
