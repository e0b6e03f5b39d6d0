/*
 * Dagger factory that builds a DataProvider through DataModule from the values of two providers.
 */
package com.solraren.android.sdk;

public final class ViewModelProviderFactory implements dagger.internal.Factory<DataProvider> {
  public final javax.inject.Provider<DataSource> sourceProvider;
  public final javax.inject.Provider<com.google.android.agera.j<DataStream.Listener>> listenerProvider;

  public ViewModelProviderFactory(
      javax.inject.Provider<DataSource> sourceProvider,
      javax.inject.Provider<com.google.android.agera.j<DataStream.Listener>> listenerProvider) {
    this.sourceProvider = sourceProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public DataProvider get() {
    // Both providers are queried on every call and nothing is cached here, so whether repeated
    // calls share an instance depends on the providers and DataModule.
    return provideInstance(sourceProvider.get(), listenerProvider.get());
  }

  public static DataProvider provideInstance(
      DataSource source, com.google.android.agera.j<DataStream.Listener> listener) {
    // checkNotNullFromProvides turns a null from DataModule into an exception.
    return dagger.internal.Preconditions.checkNotNullFromProvides(DataModule.provideDataProvider(source, listener));
  }

  public static ViewModelProviderFactory create(
      javax.inject.Provider<DataSource> sourceProvider,
      javax.inject.Provider<com.google.android.agera.j<DataStream.Listener>> listenerProvider) {
    return new ViewModelProviderFactory(sourceProvider, listenerProvider);
  }
}
