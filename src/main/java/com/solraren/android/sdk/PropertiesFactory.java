/*
 * Dagger factory for SdkProperties. One shared factory instance is created lazily through the
 * holder class on the first getInstance call, and get delegates to CoreModule.provideProperties,
 * with Dagger's not-null check applied to the result.
 */
package com.solraren.android.sdk;

public final class PropertiesFactory implements dagger.internal.Factory<SdkProperties> {
    public static final class InstanceHolder {
        public static final PropertiesFactory INSTANCE = new PropertiesFactory();
    }

    public static PropertiesFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SdkProperties createProperties() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(CoreModule.provideProperties());
    }

    @Override
    public SdkProperties get() {
        return createProperties();
    }
}
