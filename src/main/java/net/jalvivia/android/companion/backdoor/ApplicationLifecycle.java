/*
 * Observes a lifecycle and, on each start event, asks a lazily created BackdoorEnvironmentToast to
 * check the environment value. The remote config supplier is called only when the helper is first
 * built, at the first start.
 */
package net.jalvivia.android.companion.backdoor;

import android.content.Context;

import androidx.core.util.Supplier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import net.jalvivia.remoteconfig.RemoteConfig;

class ApplicationLifecycle implements LifecycleObserver {

    public final Context context;
    public BackdoorEnvironmentToast helper;

    public final Supplier<RemoteConfig> remoteConfigProvider;

    public ApplicationLifecycle(Context context, Supplier<RemoteConfig> remoteConfigProvider) {
        this.context = context;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    /**
     * The helper is built once and reused, so its first-read environment persists across later
     * start events.
     */
    public final BackdoorEnvironmentToast getHelper() {
        if(helper == null)
            helper = new BackdoorEnvironmentToast(remoteConfigProvider.get(), context);
        return helper;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        getHelper().checkEnvironment();
    }
}
