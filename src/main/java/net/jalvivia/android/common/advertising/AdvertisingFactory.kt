/*
 * Builds the AdvertisingListener for one activity from its lifecycle owner and the view model that
 * loads ads.
 */
package net.jalvivia.android.common.advertising

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import net.jalvivia.android.advertising.AdvertisingViewModel

public interface AdvertisingFactory {
    public fun create(activity: Activity, lifecycleOwner: LifecycleOwner, advertisingViewModel: AdvertisingViewModel): AdvertisingListener
}
