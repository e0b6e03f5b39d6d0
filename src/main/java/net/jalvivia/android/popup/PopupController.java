/*
 * Decides when popup rule sets run for an activity. showFirstIfEnabled and showSecondIfEnabled
 * check the enabled flag. If it is set, they queue a task on the executor service. The task builds
 * either the incognito or the main rule provider. It passes that provider's rules, the UI executor
 * and the activity's fragment manager to a new PopupRuleScheduler and calls dispatch. enabled
 * starts false, so nothing is queued until setEnabled(true) is called. The schedule methods skip
 * the flag entirely.
 */
package net.jalvivia.android.popup;

import java.time.Clock;

import net.jalvivia.android.account.account.AccountGateway;
import net.jalvivia.android.api.xl.services.AccountService;
import net.jalvivia.android.api.xl.services.EligibilityService;
import net.jalvivia.android.api.xl.services.IncognitoService;
import net.jalvivia.android.api.xl.services.MembersService;
import net.jalvivia.android.app.screen.activities.base.BaseActivity;
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory;
import net.jalvivia.android.executor.ExecutorFactory;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.remoteconfig.RemoteConfig;

public class PopupController {

    public final AppRouter router;
    public final ExecutorFactory executor;
    public final String layer;
    public final MembersService apiServices;
    public final BaseActivity activity;
    public final SharedPreferencesFactory preferences;
    public final RemoteConfig remoteConfig;
    public final EligibilityService xlServices;
    public final AccountService accountServices;
    public final IncognitoService incognitoService;
    public final Clock clock;
    public final AccountGateway accountStore;
    /**
     * Starts false, as Java field defaults do, so both showIfEnabled methods do nothing until
     * setEnabled(true).
     */
    public boolean enabled;

    public PopupController(
            AppRouter router,
            ExecutorFactory executor,
            String layer,
            MembersService apiServices,
            RemoteConfig remoteConfig,
            SharedPreferencesFactory preferences,
            BaseActivity activity,
            EligibilityService xlServices,
            AccountService xlAccountServices, IncognitoService incognitoService, Clock clock, AccountGateway accountStore) {
        this.router = router;
        this.executor = executor;
        this.layer = layer;
        this.apiServices = apiServices;
        this.remoteConfig = remoteConfig;
        this.preferences = preferences;
        this.activity = activity;
        this.xlServices = xlServices;
        this.accountServices = xlAccountServices;
        this.incognitoService = incognitoService;
        this.clock = clock;
        this.accountStore = accountStore;
    }

    /**
     * Runs as the task queued by scheduleFirstPopup. This rule set only needs the activity,
     * preferences, incognito service and clock.
     */
    private void showFirstPopup() {

        PopupModel model = new IncognitoPopupRuleProvider(
                activity,
                preferences,
                incognitoService,
                clock
        );

        // A new scheduler is built for each call, so two queued calls dispatch the rules twice.
        new PopupRuleScheduler(executor.createUiExecutor(), model.getRules(), activity.getSupportFragmentManager()).dispatch();
    }


    /**
     * Same flow as showFirstPopup, but with the main rule set, which also needs the router, remote
     * config, services and the link's layer.
     */
    private void showSecondPopup() {

        PopupModel model = new MainPopupRuleProvider(
                router,
                activity,
                remoteConfig,
                preferences,
                apiServices,
                xlServices,
                accountServices,
                incognitoService,
                clock,
                layer
        );

        new PopupRuleScheduler(executor.createUiExecutor(), model.getRules(), activity.getSupportFragmentManager()).dispatch();

    }

    /**
     * Disable the popups, so the calls to showFirstIfEnabled and showSecondIfEnabled will be ignored
     */
    public void disable() {
        // Only clears the flag. Tasks that were already queued still run.
        setEnabled(false);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void showFirstIfEnabled() {

        // The flag is read when this method is called, not when the queued task runs.
        if (enabled) {
            scheduleFirstPopup();
        }
    }

    /**
     * No enabled check here, so direct callers show the popup even when the controller is
     * disabled.
     */
    public final void scheduleFirstPopup() {
        executor.getExecutorService().execute(this::showFirstPopup);
    }

    public void showSecondIfEnabled() {

        if (enabled) {
            scheduleSecondPopup();
        }
    }

    /**
     * Like scheduleFirstPopup, this bypasses the enabled flag.
     */
    public final void scheduleSecondPopup() {
        executor.getExecutorService().execute(this::showSecondPopup);
    }

}
