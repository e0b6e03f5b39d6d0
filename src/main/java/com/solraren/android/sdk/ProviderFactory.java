/*
 * Supplies CaptureStrategies.defaultStrategy(), both statically and as a Dagger Factory; a null
 * result fails in checkNotNullFromProvides.
 */
package com.solraren.android.sdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderFactory implements Factory<CaptureStrategy> {
    public static CaptureStrategy provide() {
        return Preconditions.checkNotNullFromProvides(CaptureStrategies.defaultStrategy());
    }

    @Override
    public CaptureStrategy get() {
        return provide();
    }
}
