/*
 * Binds a FrameLayout-rooted screen that holds two image buttons, a fragment container and a
 * toolbar. The buttons and the toolbar are kept as fields. The container must be present, but it
 * is not stored. inflate inflates layoutId and then defers to bind, which fails with
 * NullPointerException when any of the four views is absent.
 */
package net.jalvivia.android.activities.lists.profile.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.profile.list.ProfileListLayoutIds;
import net.jalvivia.android.activities.lists.profile.list.ProfileListViewIds;
import net.jalvivia.android.design.CenteredToolbar;

public final class ProfileListFragmentBinding implements ViewBinding {

  public final FrameLayout rootView;

  public final ImageButton previousProfile;

  public final ImageButton nextProfile;

  public final CenteredToolbar toolbar;

  public ProfileListFragmentBinding(FrameLayout rootView, ImageButton previousProfile,
      ImageButton nextProfile, FragmentContainerView listFragment, CenteredToolbar toolbar) {
    this.rootView = rootView;
    this.previousProfile = previousProfile;
    this.nextProfile = nextProfile;
    this.toolbar = toolbar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProfileListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added only when attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(ProfileListLayoutIds.layoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up previousProfile, nextProfile, listFragment and toolbar in that order and throws at the
   * first one missing. The root must be a FrameLayout.
   */
  public static ProfileListFragmentBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break leaves id set to the id that failed, and the message after this block reports it.
    missingId: {
      id = ProfileListViewIds.firstButtonId;
      // firstButtonId becomes previousProfile and secondButtonId becomes nextProfile, so swapping
      // the two ids in the layout swaps the buttons' roles.
      ImageButton previousProfile = ViewBindings.findChildViewById(rootView, id);
      if (previousProfile == null) {
        break missingId;
      }

      id = ProfileListViewIds.secondButtonId;
      ImageButton nextProfile = ViewBindings.findChildViewById(rootView, id);
      if (nextProfile == null) {
        break missingId;
      }

      id = ProfileListViewIds.listFragmentId;
      // This lookup only checks that the container exists. The constructor receives the container
      // but does not keep it.
      FragmentContainerView listFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFragment == null) {
        break missingId;
      }

      id = ProfileListViewIds.toolbarId;
      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ProfileListFragmentBinding((FrameLayout) rootView, previousProfile, nextProfile, listFragment,
          toolbar);
    }
    // The message is "Missing required view with ID: " followed by the resource name of the
    // failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
