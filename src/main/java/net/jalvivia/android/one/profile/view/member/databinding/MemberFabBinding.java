/*
 * Binds a ConstraintLayout holding three floating action buttons, looked up by id in a fixed
 * order. MemberProfileDetailsBinding.bind calls this for the child under
 * MemberViewIds.fabContainer and keeps the result as connectionBinding.
 */
package net.jalvivia.android.one.profile.view.member.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.jalvivia.android.one.profile.view.member.MemberViewIds;

public final class MemberFabBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final FloatingActionButton firstButton;

  public final FloatingActionButton secondButton;

  public final FloatingActionButton thirdButton;

  /**
   * Parameters map in order to firstButton, secondButton and thirdButton; container is accepted
   * but not stored.
   */
  public MemberFabBinding(ConstraintLayout root, FloatingActionButton decision,
      FloatingActionButton convert, FloatingActionButton silentConvert, ConstraintLayout container) {
    this.root = root;
    this.firstButton = decision;
    this.secondButton = convert;
    this.thirdButton = silentConvert;
  }

  public static MemberFabBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups run firstFab, secondFab, thirdFab, and the first failure wins; for example, the
      // error names firstFab when both firstFab and thirdFab are absent.
      id = MemberViewIds.firstFab;
      FloatingActionButton decision = ViewBindings.findChildViewById(rootView, id);
      if (decision == null) {
        break missingId;
      }

      id = MemberViewIds.secondFab;
      FloatingActionButton convert = ViewBindings.findChildViewById(rootView, id);
      if (convert == null) {
        break missingId;
      }

      id = MemberViewIds.thirdFab;
      FloatingActionButton silentConvert = ViewBindings.findChildViewById(rootView, id);
      if (silentConvert == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // all three buttons were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new MemberFabBinding((ConstraintLayout) rootView, decision, convert, silentConvert, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }
}
