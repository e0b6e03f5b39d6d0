/*
 * Connects the free_incognito_choices layout to code: inflate builds the tree, may add it to a
 * parent, and then calls bind. bind finds the required FreeIncognitoChoicesView and keeps it
 * beside the ScrollView root. If that child is absent, binding fails with a NullPointerException
 * that names the resource.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.incognito.free.FreeIncognitoChoicesView;
import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

/**
 * A view binding for a `free_incognito_choices` [android.view.View].
 *
 * For more information, go to
 * [View Binding](https://developer.android.com/topic/libraries/view-binding).
 */
public final class FreeIncognitoChoicesBinding implements ViewBinding {
  public final ScrollView rootView;

  public final FreeIncognitoChoicesView choicesView;

  public FreeIncognitoChoicesBinding(final ScrollView rootView,
      final FreeIncognitoChoicesView choicesView) {
    this.rootView = rootView;
    this.choicesView = choicesView;
  }

  @Override
  public ScrollView getRoot() {
    return this.rootView;
  }

  public static FreeIncognitoChoicesBinding bind(final View rootView) {
    final int id = ProfileCaptureIds.freeIncognitoChoices;
    // The search covers the root's descendants at any depth; null means no view there carries this
    // ID.
    final FreeIncognitoChoicesView choicesView = ViewBindings.findChildViewById(rootView, id);
    if (choicesView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ScrollView makes this cast throw ClassCastException.
    return new FreeIncognitoChoicesBinding((ScrollView) rootView, choicesView);
  }

  public static FreeIncognitoChoicesBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself while parent still supplies
    // layout params; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    final View root = inflater.inflate(ProfileCaptureLayouts.freeIncognitoChoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FreeIncognitoChoicesBinding.bind(root);
  }
}
