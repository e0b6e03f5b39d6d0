/*
 * Binds the subscription settings layout. inflate builds fragment_settings_subscription
 * unattached, adds it to the parent if asked, and casts its root to LinearLayout, and the
 * constructor then finds each child view by id once. The fields are public and final, so callers
 * read the views directly instead of searching again.
 */
package net.jalvivia.android.me.settings.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.jalvivia.android.R;

/** The subscription block of the settings (layout fragment_settings_subscription). */
public final class FragmentSettingsSubscriptionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView footer;
  @NonNull public final TextView settingsAboExpire;
  @NonNull public final Button settingsAboSubscribe;
  @NonNull public final TextView handleSubscription;
  @NonNull public final ViewFlipper reactivateViewFlipper;
  @NonNull public final TextView subtitle;

  /**
   * Some field names differ from their ids, such as settingsAboExpire for
   * settings_subscription_expire and subtitle for settings_subscription_reactivate, so search by
   * id, not by field name.
   */
  private FragmentSettingsSubscriptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    footer = rootView.findViewById(R.id.settings_subscription_footer);
    settingsAboExpire = rootView.findViewById(R.id.settings_subscription_expire);
    settingsAboSubscribe = rootView.findViewById(R.id.settings_subscription_subscribe);
    handleSubscription = rootView.findViewById(R.id.settings_subscription_handle);
    reactivateViewFlipper = rootView.findViewById(R.id.settings_subscription_reactivate_flipper);
    subtitle = rootView.findViewById(R.id.settings_subscription_reactivate);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root the cast needs, and parent still supplies
    // the layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentSettingsSubscriptionBinding((LinearLayout) root);
  }
}
