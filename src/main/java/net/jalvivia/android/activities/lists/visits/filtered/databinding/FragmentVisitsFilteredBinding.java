/*
 * Binds the filtered visits screen: a ConstraintLayout root with an image, a title, a nested
 * header, error, loader and members layouts, a toolbar and a ViewFlipper. bind checks eight ids in
 * a fixed order. The header is found as a plain View and bound separately through
 * VisitsFilteredHeaderBinding, so a missing header child throws from that class instead. The
 * loader layout must exist but is not stored, and the last constructor parameter receives the root
 * a second time.
 */
package net.jalvivia.android.activities.lists.visits.filtered.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredLayoutIds;
import net.jalvivia.android.activities.lists.visits.filtered.VisitsFilteredViewIds;
import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.members.list.ui.ErrorListLayout;
import net.jalvivia.android.members.list.ui.LoaderLayout;
import net.jalvivia.android.members.list.ui.MembersListLayout;

public final class FragmentVisitsFilteredBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public final MembersListLayout membersLayout;

  /**
   * A nested binding whose root is the view found under headerId.
   */
  public final VisitsFilteredHeaderBinding headerBinding;

  public final ErrorListLayout errorLayout;

  public final ViewFlipper flipper;

  public final CenteredToolbar toolbar;

  public final TextView titleView;

  /**
   * The parameter order differs from the field order and callers pass arguments by position.
   * Adding or reordering views therefore needs the call in bind updated to match.
   */
  public FragmentVisitsFilteredBinding(ConstraintLayout rootView, ImageView imageView, TextView titleView,
      VisitsFilteredHeaderBinding headerBinding, ErrorListLayout errorLayout,
      LoaderLayout loaderLayout, MembersListLayout membersLayout, CenteredToolbar toolbar,
      ViewFlipper flipper, ConstraintLayout root) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.headerBinding = headerBinding;
    this.errorLayout = errorLayout;
    this.membersLayout = membersLayout;
    this.toolbar = toolbar;
    this.flipper = flipper;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVisitsFilteredBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached and added only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(VisitsFilteredLayoutIds.layoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVisitsFilteredBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the null check, so a break leaves id naming the missing view.
    missingId: {
      id = VisitsFilteredViewIds.imageId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = VisitsFilteredViewIds.titleId;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = VisitsFilteredViewIds.headerId;
      // The header is an included layout with its own children, so it is looked up as a plain View
      // here and bound below.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // When the header lacks one of its own children, the NullPointerException comes from
      // VisitsFilteredHeaderBinding.bind and names that child's id, not headerId.
      VisitsFilteredHeaderBinding binding_headerBinding = VisitsFilteredHeaderBinding
          .bind(headerBinding);

      id = VisitsFilteredViewIds.errorLayoutId;
      ErrorListLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = VisitsFilteredViewIds.loaderLayoutId;
      LoaderLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = VisitsFilteredViewIds.membersLayoutId;
      MembersListLayout membersLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersLayout == null) {
        break missingId;
      }

      id = VisitsFilteredViewIds.toolbarId;
      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = VisitsFilteredViewIds.flipperId;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      // This is the same object as rootView, passed again to fill the constructor's last
      // parameter.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new FragmentVisitsFilteredBinding((ConstraintLayout) rootView, imageView, titleView,
          binding_headerBinding, errorLayout, loaderLayout, membersLayout, toolbar, flipper,
          constraintLayout);
    }
    // getResourceName gives the name of the failing id for the message, and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
