/*
 * Dagger factory for ClientModeManager. get() resolves the Application and FabOverlay providers at
 * call time and passes them to ClientModeModule.provideClientModeManager, and a null result makes
 * checkNotNullFromProvides throw. create only stores the two providers, and provideInstance serves
 * callers that already hold both values.
 */
package com.solraren.android.sdk;

import android.app.Application;

import com.solraren.android.internal.features.clientmode.ui.fab.FabOverlay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientModeFactory implements Factory<ClientModeManager> {
  public final Provider<Application> applicationProvider;
  public final Provider<FabOverlay> fabProvider;

  public ClientModeFactory(Provider<Application> applicationProvider, Provider<FabOverlay> fabProvider) {
    this.applicationProvider = applicationProvider;
    this.fabProvider = fabProvider;
  }

   public static ClientModeFactory create(Provider<Application> applicationProvider, Provider<FabOverlay> fabProvider) {
    return new ClientModeFactory(applicationProvider, fabProvider);
  }

   public static ClientModeManager provideInstance(Application application, FabOverlay fab) {
    return Preconditions.checkNotNullFromProvides(ClientModeModule.provideClientModeManager(application, fab));
  }

   @Override
  public ClientModeManager get() {
    // Each call pulls fresh values from both providers, so whether instances are shared depends on
    // how those providers are scoped.
    return provideInstance(applicationProvider.get(), fabProvider.get());
  }
}
