/*
 * Turns gentleman-badge events from an event bus into a badge refresh and, when the refreshed
 * state carries content, a system notification. The ON_START and ON_STOP handlers subscribe and
 * unsubscribe the listener, so events arrive only while the activity is started. Each event runs
 * refreshBadge, which clears the members cache, asks the badge manager to update the "ME" target,
 * and posts to the main thread a one-time registration of an observer on the badge state. That
 * observer turns a Loaded state into a notification built from its view model and hands an Empty
 * state to onBadgeDismissed, which does nothing.
 */
package net.jalvivia.android.app.controllers;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.jalvivia.android.account.account.AccountGatewayImpl;
import net.jalvivia.android.api.xl.models.apixl.members.Members;
import net.jalvivia.android.api.xl.services.AccountService;
import net.jalvivia.android.api.xl.services.BadgeGentlemenService;
import net.jalvivia.android.api.xl.services.MembersService;
import net.jalvivia.android.api.xl.ServiceFactory;
import net.jalvivia.android.app.cache.Cache;
import net.jalvivia.android.event.bus.EventBusRegistry;
import net.jalvivia.android.executor.ExecutorFactory;
import net.jalvivia.android.gentlemanbadge.GentlemanBadgeColorIds;
import net.jalvivia.android.gentlemanbadge.GentlemanBadgeDrawableIds;
import net.jalvivia.android.gentlemanbadge.MiniSiteActivity;
import net.jalvivia.android.gentlemanbadge.badge.BadgeManagerFactory;
import net.jalvivia.android.gentlemanbadge.badge.BadgePushViewModel;
import net.jalvivia.android.gentlemanbadge.badge.BadgeRedirection;
import net.jalvivia.android.gentlemanbadge.badge.core.BadgeTarget;
import net.jalvivia.android.gentlemanbadge.badge.core.BadgeCore;
import net.jalvivia.android.gentlemanbadge.badge.presentation.BadgePushState;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.websocket.api.GentlemanBadge;

/**
 * The ON_START and ON_STOP methods run only if this object has been added as an observer of the
 * activity's lifecycle.
 */
public class GentlemanUpdateListener implements LifecycleObserver {

    public final AppCompatActivity activity;
    public final AppRouter routing;
    public final EventBusRegistry eventBus;
    /**
     * The badge manager and the badge state below both come from the same BadgeManagerFactory
     * instance built in the constructor.
     */
    public final BadgeCore badgeManager;
    public final LiveData<BadgePushState> badgeState;
    public final Cache<Members> membersCache;
    /**
     * Set on the main thread once the badge state observer has been registered.
     */
    private boolean badgeStateObserved = false;
    /**
     * Kept in a field so unsubscribe receives the very object that subscribe registered.
     */
    public Function1<GentlemanBadge, Unit> badgeListener = new Function1<GentlemanBadge, Unit>() {
        @Override
        public Unit invoke(GentlemanBadge gentlemanBadge) {
            return onGentlemanBadge(gentlemanBadge);
        }
    };

    public GentlemanUpdateListener(
            AppCompatActivity activity,
            AppRouter routing,
            EventBusRegistry eventBus,
            ExecutorFactory executorFactory,
            ServiceFactory xlServiceFactory,
            Cache<Members> membersCache
    ) {
        this.activity = activity;
        this.routing = routing;
        this.eventBus = eventBus;
        // The factory is given the account, members and badge-gentlemen services from the shared
        // service factory, plus the activity's resources for the badge content.
        BadgeManagerFactory factory = new BadgeManagerFactory(
                new AccountGatewayImpl(xlServiceFactory.get(AccountService.class)),
                xlServiceFactory.get(MembersService.class),
                xlServiceFactory.get(BadgeGentlemenService.class),
                executorFactory,
                activity.getResources()
        );
        this.badgeManager = factory.createBadgeManager();
        this.badgeState = factory.getBadgeState();
        this.membersCache = membersCache;
    }

    private Unit onGentlemanBadge(GentlemanBadge gentlemanBadge) {
        refreshBadge();
        return null;
    }

    /**
     * Any other state type, or a null state, matches neither branch and is ignored.
     */
    private void onBadgeState(BadgePushState state) {
        if (state instanceof BadgePushState.Loaded) {
            showBadgeNotification(((BadgePushState.Loaded) state).getViewModel());
        } else if (state instanceof BadgePushState.Empty) {
            onBadgeDismissed();
        }
    }

    private void observeBadgeState() {
        // Without this guard every badge event would add another observer, and each state change
        // would then run onBadgeState once per registration.
        if (badgeStateObserved) {
            return;
        }
        badgeStateObserved = true;
        // The activity is the lifecycle owner, so states are delivered only while it is at least
        // started, and the observer is dropped when it is destroyed.
        badgeState.observe(activity, this::onBadgeState);
    }

    public final void onBadgeDismissed() {
        // Ignore
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
        eventBus.subscribe(GentlemanBadge.class, badgeListener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onStop() {
        eventBus.unsubscribe(GentlemanBadge.class, badgeListener);
    }

    public final void showBadgeNotification(BadgePushViewModel model) {
        // On Android 8.0 and above a notification is shown only if a channel with this id has been
        // created.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity, "channel_inapp");
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(activity);
        // A null model posts nothing; the builder and manager are simply discarded.
        if (model != null) {
            builder.setContentTitle(model.getTitle());
            builder.setContentText(model.getDescription());
            builder.setSmallIcon(GentlemanBadgeDrawableIds.badgeBackground);
            builder.setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), model.getImageRes()));
            builder.setAutoCancel(true);
            builder.setColor(activity.getResources().getColor(GentlemanBadgeColorIds.badgeColor));

            // FLAG_IMMUTABLE exists only from API 23, so older devices keep flags at 0.
            int flags = 0;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                flags = PendingIntent.FLAG_IMMUTABLE;
            }

            // A SITE redirection without a mini-site URL, or any redirection other than SITE or
            // SHUFFLE, still posts the notification, but with no action button and no tap target.
            if (model.getRedirection() == BadgeRedirection.SITE) {
                if (model.getMiniSiteUrl() != null) {
                    Intent miniSiteIntent = MiniSiteActivity.Companion.createIntent(activity, model.getMiniSiteUrl());
                    // Request code 0 is shared by both branches.
                    PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, miniSiteIntent, flags);
                    builder.addAction(new NotificationCompat.Action(-1, model.getActionPhrase(), pendingIntent));
                    builder.setContentIntent(pendingIntent);
                }
            } else if (model.getRedirection() == BadgeRedirection.SHUFFLE) {
                // The swipe route is asked for its start intent with a null argument.
                Intent pendingIntent1 = routing.profileSwipeRoutes().profileSwipeStart(null);
                PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, pendingIntent1, flags);
                builder.addAction(new NotificationCompat.Action(-1, model.getActionPhrase(), pendingIntent));
                builder.setContentIntent(pendingIntent);
            }
            // The fixed id means a new badge notification replaces any earlier one still showing.
            managerCompat.notify(32, builder.build());
        }
    }

    public final void refreshBadge() {

        // LiveData observers must be registered on the main thread, and this method can be reached
        // from the bus callback. Posting also means observation starts only after updateBadge
        // below has been called.
        new Handler(Looper.getMainLooper()).post(
                this::observeBadgeState
        );

        membersCache.clear();

        // The update is requested for the label of the ME target.
        badgeManager.updateBadge(BadgeTarget.ME.getLabel());
    }
}
