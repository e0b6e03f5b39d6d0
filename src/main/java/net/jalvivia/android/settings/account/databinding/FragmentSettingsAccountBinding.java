/*
 * Gives typed access to the views of the settings account layout, whose root must be a
 * ViewFlipper. inflate builds the layout and hands its root to the constructor. The constructor
 * resolves the views of both nested groups at once by searching the whole root. Callers reach the
 * card views through userInfoBinding and the refresh button through contentBinding.
 */
package net.jalvivia.android.settings.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.jalvivia.android.R;
import net.jalvivia.android.settings.account.view.UserInformationView;

/** The account block of the settings (layout fragment_settings_account): 0 the account, 1 loading, 2 the error. */
public final class FragmentSettingsAccountBinding implements ViewBinding {
  @NonNull private final ViewFlipper rootView;
  /**
   * flipper is the root itself, exposed under a second name.
   */
  @NonNull public final ViewFlipper flipper;
  @NonNull public final UserInfo userInfoBinding;
  @NonNull public final Content contentBinding;

  /**
   * The constructor is private, so only this class creates instances, through inflate.
   */
  private FragmentSettingsAccountBinding(@NonNull ViewFlipper rootView) {
    this.rootView = rootView;
    this.flipper = rootView;
    this.userInfoBinding = new UserInfo(rootView);
    this.contentBinding = new Content(rootView);
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build layout params, and it returns
    // the inflated root rather than the parent, which the ViewFlipper cast needs.
    View root = inflater.inflate(R.layout.fragment_settings_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException if the layout's root is not a ViewFlipper.
    return new FragmentSettingsAccountBinding((ViewFlipper) root);
  }

  /**
   * Each lookup searches the whole root, so if an id appears twice in the layout, the first match
   * wins.
   */
  public static final class UserInfo {
    @NonNull public final ImageView avatarImage;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final UserInformationView profileView;
    @NonNull public final UserInformationView emailView;
    @NonNull public final UserInformationView accountView;
    @NonNull public final ViewFlipper statusFlipper;
    @NonNull public final ImageView statusIcon;
    @NonNull public final TextView emailStatusText;
    @NonNull public final Button deleteButton;
    @NonNull public final TextView linkText;

    /**
     * This constructor is package-private, like Content's, so only this package builds the group.
     */
    UserInfo(View root) {
      avatarImage = root.findViewById(R.id.settings_account_avatar);
      titleText = root.findViewById(R.id.settings_account_title);
      subtitleText = root.findViewById(R.id.settings_account_subtitle);
      profileView = root.findViewById(R.id.settings_account_profile);
      emailView = root.findViewById(R.id.settings_account_email);
      accountView = root.findViewById(R.id.settings_account_account);
      statusFlipper = root.findViewById(R.id.settings_account_status_flipper);
      statusIcon = root.findViewById(R.id.settings_account_status_icon);
      emailStatusText = root.findViewById(R.id.settings_account_email_status);
      // deleteButton is bound to the settings_account_resend view.
      deleteButton = root.findViewById(R.id.settings_account_resend);
      linkText = root.findViewById(R.id.settings_account_link);
    }
  }

  public static final class Content {
    @NonNull public final Button refreshButton;

    Content(View root) {
      refreshButton = root.findViewById(R.id.settings_account_refresh);
    }
  }
}
