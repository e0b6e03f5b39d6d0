/*
 * Binds the updateProfile layout, whose root is a ViewFlipper, together with two sections that
 * have bindings of their own. bind casts the root and finds headerSection, then hands it to
 * EditProfileHeaderBinding.bind. It does the same for footerSection with
 * EditProfileSettingCardBinding.bind, so callers get nested bindings for both sections.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.user.edit.profile.EditProfileIds;
import net.jalvivia.android.user.edit.profile.EditProfileLayouts;

public final class EditProfileFlipperBinding implements ViewBinding {
  /**
   * root and flipper refer to the same ViewFlipper, because bind passes the cast rootView for
   * both.
   */
  public final ViewFlipper root;

  public final EditProfileHeaderBinding headerSection;

  public final EditProfileSettingCardBinding footerSection;

  public final ViewFlipper flipper;

  public EditProfileFlipperBinding(final ViewFlipper root, final ViewFlipper flipper,
      final EditProfileHeaderBinding headerSection,
      final EditProfileSettingCardBinding footerSection) {
    this.root = root;
    this.headerSection = headerSection;
    this.footerSection = footerSection;
    this.flipper = flipper;
  }

  @Override
  public ViewFlipper getRoot() {
    return root;
  }

  public static EditProfileFlipperBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent only shapes layout params here. The root joins it through addView only when
    // attachToParent is true, and parent must then be non-null.
    final View root = inflater.inflate(EditProfileLayouts.updateProfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return EditProfileFlipperBinding.bind(root);
  }

  public static EditProfileFlipperBinding bind(final View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Casting first means a root that is not a ViewFlipper throws ClassCastException before any
      // child lookup.
      final ViewFlipper flipper = (ViewFlipper) rootView;
      id = EditProfileIds.headerSection;
      final View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // The nested bind runs before footerSection is searched. A view missing inside the header
      // section therefore surfaces through that bind's exception, even if footerSection is also
      // absent.
      final EditProfileHeaderBinding binding_headerSection = EditProfileHeaderBinding.bind(headerSection);

      id = EditProfileIds.footerSection;
      final View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      final EditProfileSettingCardBinding binding_footerSection = EditProfileSettingCardBinding.bind(footerSection);

      return new EditProfileFlipperBinding((ViewFlipper) rootView, flipper, binding_headerSection, binding_footerSection);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
