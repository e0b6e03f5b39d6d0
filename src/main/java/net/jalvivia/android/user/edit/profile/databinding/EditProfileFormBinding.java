/*
 * Binds the name-editing layout, rooted in a ConstraintLayout that contains a ScrollView, a name
 * input inside a TextInputLayout, an icon, an explanatory text, a CenteredToolbar and a save
 * button. inflate builds the layout, attaches it to a parent when asked, then calls bind. bind
 * checks seven children in a fixed order and throws naming the first missing one.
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

public final class EditProfileFormBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextInputLayout nameLayout;

  public final TextInputEditText nameInput;

  public final CenteredToolbar toolbar;

  public final Button saveButton;

  public EditProfileFormBinding(final ConstraintLayout root, final ConstraintLayout rootLayout,
      final TextInputEditText nameInput, final ImageView nameIcon,
      final TextInputLayout nameLayout, final TextView explainText,
      final ScrollView scrollContainer, final CenteredToolbar toolbar,
      final Button saveButton) {
    this.root = root;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static EditProfileFormBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // parent supplies layout params during inflation. It receives the root only when
    // attachToParent is true, and in that case must be non-null.
    final View root = inflater.inflate(EditProfileLayouts.name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return EditProfileFormBinding.bind(root);
  }

  public static EditProfileFormBinding bind(final View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    final ConstraintLayout root = (ConstraintLayout) rootView;
    // The root was cast just above, before any lookup. A root that is not a ConstraintLayout
    // therefore throws ClassCastException before a missing child can be reported.
    int id;
    missingId: {
      // nameInput is searched first and saveButton last. If both are missing, the message names
      // nameInput.
      id = EditProfileIds.nameInput;
      final TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = EditProfileIds.nameIcon;
      final ImageView nameIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameIcon == null) {
        break missingId;
      }

      id = EditProfileIds.nameLayout;
      final TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = EditProfileIds.explainText;
      final TextView explainText = ViewBindings.findChildViewById(rootView, id);
      if (explainText == null) {
        break missingId;
      }

      id = EditProfileIds.scrollContainer;
      final ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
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

      // Reached only after all seven lookups returned non-null views.
      return new EditProfileFormBinding(root, root, nameInput, nameIcon, nameLayout, explainText,
          scrollContainer, toolbar, saveButton);
    }
    // If only toolbar is missing, id holds EditProfileIds.toolbar here. The message is then the
    // fixed prefix followed by that id's package:type/entry name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
