/*
 * Binds the item layout, which inflate puts directly into a caller-supplied parent instead of
 * returning a root of its own. Because the layout's views land inside the parent, inflate binds
 * the parent itself. bind then looks up answerView and headline in that order and throws with the
 * id of the first one missing.
 */
package net.jalvivia.android.user.edit.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.app.ui.profile.AnswerView;
import net.jalvivia.android.user.edit.profile.EditProfileIds;
import net.jalvivia.android.user.edit.profile.EditProfileLayouts;

public final class EditProfileAnswerBinding implements ViewBinding {
  public final View root;

  public final AnswerView answerView;

  public EditProfileAnswerBinding(final View root, final AnswerView answerView,
      final TextView headline) {
    this.root = root;
    this.answerView = answerView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static EditProfileAnswerBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent) {
    // inflate adds the layout's views to parent, and binding then searches parent. A null parent
    // therefore fails here with a NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(EditProfileLayouts.item, parent);
    return EditProfileAnswerBinding.bind(parent);
  }

  public static EditProfileAnswerBinding bind(final View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    // answerView is searched before headline, so if both are missing only answerView is named.
    missingId: {
      id = EditProfileIds.answerView;
      final AnswerView answerView = ViewBindings.findChildViewById(rootView, id);
      if (answerView == null) {
        break missingId;
      }

      id = EditProfileIds.headline;
      final TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      // rootView is stored as the root, so for bindings made by inflate, getRoot returns the
      // caller's parent, not a view created by this layout.
      return new EditProfileAnswerBinding(rootView, answerView, headline);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
