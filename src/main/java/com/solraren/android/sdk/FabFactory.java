/*
 * Dagger factory producing the FabOverlay. get() reads the Application and WindowManager providers
 * and hands both to ClientModeModule.provideFabOverlay, and checkNotNullFromProvides throws on a
 * null result. ClientModeFactory takes a Provider<FabOverlay>, so this factory can feed that one.
 */
package com.solraren.android.sdk;

import android.app.Application;
import android.view.WindowManager;

import com.solraren.android.internal.features.clientmode.ui.fab.FabOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FabFactory implements Factory<FabOverlay> {

  public final Provider<Application> applicationProvider;
  public final Provider<WindowManager> windowManagerProvider;

  public FabFactory(Provider<Application> applicationProvider,
                                Provider<WindowManager> windowManagerProvider) {
    this.applicationProvider = applicationProvider;
    this.windowManagerProvider = windowManagerProvider;
  }

  public static FabOverlay provideInstance(Application application,
                                               WindowManager windowManager) {
    return Preconditions.checkNotNullFromProvides(ClientModeModule.provideFabOverlay(application, windowManager));
  }

  public static FabFactory create(Provider<Application> applicationProvider,
                                              Provider<WindowManager> windowManagerProvider) {
    return new FabFactory(applicationProvider, windowManagerProvider);
  }

  @Override
  public FabOverlay get() {
    // Both providers are resolved on every call, so any reuse of the overlay depends on how the
    // providers and the module are scoped.
    return provideInstance(applicationProvider.get(), windowManagerProvider.get());
  }
}
