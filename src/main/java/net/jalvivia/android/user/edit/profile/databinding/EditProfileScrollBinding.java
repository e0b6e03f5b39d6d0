/*
 * Binds the birthdate-editing layout, rooted in a ConstraintLayout that contains a ScrollView, a
 * birthdate input inside a TextInputLayout, an icon, a birthdateText view, a CenteredToolbar and a
 * save button. inflate builds the layout, attaches it to a parent when asked, then calls bind.
 * bind casts the root before searching and looks up seven children in order. It returns a binding
 * only when all seven are present and otherwise throws naming the first one missing.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.user.edit.profile.EditProfileIds;
import net.jalvivia.android.user.edit.profile.EditProfileLayouts;

public final class EditProfileScrollBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * editBirthdateLabel is the TextInputLayout and editBirthdateInput the TextInputEditText. The
   * constructor takes the input before the label.
   */
  public final TextInputLayout editBirthdateLabel;

  public final TextInputEditText editBirthdateInput;

  public final TextView birthdateText;

  public final CenteredToolbar toolbar;

  public final Button saveButton;

  public EditProfileScrollBinding(final ConstraintLayout root,
      final ConstraintLayout rootLayout, final ScrollView scrollContainer,
      final TextInputEditText editBirthdateInput, final ImageView editBirthdateIcon,
      final TextInputLayout editBirthdateLabel, final TextView birthdateText,
      final CenteredToolbar toolbar, final Button saveButton) {
    this.root = root;
    this.editBirthdateLabel = editBirthdateLabel;
    this.editBirthdateInput = editBirthdateInput;
    this.birthdateText = birthdateText;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static EditProfileScrollBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params during inflation. It receives the root only when
    // attachToParent is true, and must then be non-null.
    final View root = inflater.inflate(EditProfileLayouts.birthdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return EditProfileScrollBinding.bind(root);
  }

  public static EditProfileScrollBinding bind(final View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    final ConstraintLayout root = (ConstraintLayout) rootView;
    // root was cast before this point. A non-ConstraintLayout root therefore throws
    // ClassCastException before any lookup, unlike the bindings that cast at the end.
    int id;
    missingId: {
      // scrollContainer is checked first and saveButton last. With both missing, the message names
      // scrollContainer.
      id = EditProfileIds.scrollContainer;
      final ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = EditProfileIds.editBirthdateInput;
      final TextInputEditText editBirthdateInput = ViewBindings.findChildViewById(rootView, id);
      if (editBirthdateInput == null) {
        break missingId;
      }

      id = EditProfileIds.editBirthdateIcon;
      final ImageView editBirthdateIcon = ViewBindings.findChildViewById(rootView, id);
      if (editBirthdateIcon == null) {
        break missingId;
      }

      id = EditProfileIds.editBirthdateLabel;
      final TextInputLayout editBirthdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (editBirthdateLabel == null) {
        break missingId;
      }

      id = EditProfileIds.birthdateText;
      final TextView birthdateText = ViewBindings.findChildViewById(rootView, id);
      if (birthdateText == null) {
        break missingId;
      }

      id = EditProfileIds.toolbar;
      final CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = EditProfileIds.saveButton;
      final Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. Arguments must stay in constructor order, where
      // editBirthdateInput comes before editBirthdateLabel.
      return new EditProfileScrollBinding(root, root, scrollContainer, editBirthdateInput,
          editBirthdateIcon, editBirthdateLabel, birthdateText, toolbar, saveButton);
    }
    // Example: if only birthdateText is missing, id holds EditProfileIds.birthdateText and the
    // message ends with that id's package:type/entry name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
