/*
 * Implements TrackingFacade on top of the Adjust SDK. create builds a configuration for the
 * sandbox or production environment and routes attribution changes to an AttributionController
 * through AttributionListener. It then starts the SDK and disables it at once, so nothing is sent
 * until setOptIn(true). Screen names and action names each become an AdjustEvent token, and action
 * data is attached as partner parameters.
 */
package net.jalvivia.android.app.utils.business;

import android.content.Context;
import android.net.Uri;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustInstance;
import com.adjust.sdk.OnAttributionChangedListener;

import net.jalvivia.android.api.xl.services.MarketingCodeService;
import net.jalvivia.android.executor.ExecutorFactory;
import net.jalvivia.android.tracker.EventTracker;
import net.jalvivia.android.tracker.TrackerPreferences;
import net.jalvivia.android.tracker.TrackingFacade;

import java.util.Map;
import java.util.function.Supplier;

public final class AdjustTracker implements TrackingFacade {

    public final AdjustInstance adjust;

    public AdjustTracker(AdjustInstance adjust) {
        this.adjust = adjust;
    }

    public static TrackingFacade create(
            Context context,
            TrackerPreferences trackerPreferences,
            EventTracker eventTracker,
            Supplier<MarketingCodeService> marketingCodeServiceSupplier,
            boolean useSandbox,
            ExecutorFactory executorFactory) {
        // Adjust gets the application context rather than the passed one, which may be an
        // activity.
        Context applicationContext = context.getApplicationContext();
        AdjustTracker adjustTracker = new AdjustTracker(Adjust.getDefaultInstance());
        final AdjustConfig config = new AdjustConfig(
                applicationContext,
                "ADJUST_APP_TOKEN",
                useSandbox ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION);

        // The controller gets the IO context and receives the marketing service through a supplier
        // rather than as an instance.
        AttributionController handler = new AttributionController(trackerPreferences, eventTracker,executorFactory.getIoContext(), marketingCodeServiceSupplier);
        // Set on the config before onCreate, so the listener is part of the configuration the SDK
        // starts with.
        config.setOnAttributionChangedListener(new AttributionListener(handler));


        adjustTracker.adjust.onCreate(config);
        // Tracking starts disabled right after creation, and only setOptIn with TRUE turns it on.
        adjustTracker.adjust.setEnabled(false);
        return adjustTracker;
    }


    @Override
    public void setOptIn(Boolean aBoolean) {
        // null or false disables tracking, and only TRUE enables it.
        this.adjust.setEnabled(aBoolean == Boolean.TRUE);
    }

    @Override
    public void logScreen(String screenName) {
        // The screen name is used directly as the Adjust event token.
        AdjustEvent event = new AdjustEvent(screenName);
        adjust.trackEvent(event);
    }



    @Override
    public void reset() {
        adjust.onPause();
    }

    @Override
    public void trackAction(String actionName, Map<String, String> data) {
        AdjustEvent event = new AdjustEvent(actionName);
        // Each map entry becomes a partner parameter, and a null map throws NullPointerException
        // here.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            event.addPartnerParameter(entry.getKey(), entry.getValue());
        }
        adjust.trackEvent(event);
    }

    @Override
    public void clearSession() {
        adjust.onResume();
    }

    @Override
    public void trackDeepLink(Uri uri) {
        // Hands the opening URI to Adjust for deep-link attribution.
        adjust.appWillOpenUrl(uri);
    }
    /**
     * Forwards every attribution change from the SDK to the controller unchanged.
     */
    public static class AttributionListener implements  OnAttributionChangedListener {

        public final AttributionController handler;

        public AttributionListener(AttributionController handler) {
            this.handler = handler;
        }

        @Override
        public void onAttributionChanged(AdjustAttribution attribution) {
            this.handler.onAttribution(attribution);
        }
    }

}
