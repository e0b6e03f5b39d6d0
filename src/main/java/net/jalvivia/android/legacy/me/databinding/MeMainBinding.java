/*
 * Binds a LinearLayout root that holds fragment containers, two bottom link views and a card view.
 * bind looks up nine children by ID in a fixed order and throws on the first one it cannot find;
 * the constructor then keeps the root, both links and the card as fields. inflate builds the root
 * from the bottom-links layout and delegates to bind.
 */
package net.jalvivia.android.legacy.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.app.ui.view.me.MeCardView;
import net.jalvivia.android.legacy.me.MeIds;
import net.jalvivia.android.legacy.me.MeLayouts;
import net.jalvivia.android.me.bottom.links.MeBottomLink;

public final class MeMainBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Non-null when built by bind, which checks every child before construction.
   */
  public final MeBottomLink firstBottomLink;

  public final MeBottomLink secondBottomLink;

  public final MeCardView meCard;

  /**
   * Receives the children in bind's lookup order and stores the root, the links and the card
   * without checking them.
   */
  public MeMainBinding(LinearLayout rootView, FragmentContainerView firstBottomContainer,
      FragmentContainerView secondBottomContainer, FragmentContainerView thirdBottomContainer,
      FragmentContainerView fourthBottomContainer, MeBottomLink firstBottomLink,
      MeBottomLink secondBottomLink, FragmentContainerView sideMenuContainer,
      FragmentContainerView fifthBottomContainer, MeCardView meCard) {
    this.rootView = rootView;
    this.firstBottomLink = firstBottomLink;
    this.secondBottomLink = secondBottomLink;
    this.meCard = meCard;
  }

  /**
   * Lookups run in the order written, and id is reassigned before each one, so the exception names
   * the first absent view. E.g. if both the side menu and the card are absent, the message reports
   * MeIds.sideMenuContainer, because the card is never looked up. Adding a child means adding its
   * lookup, its null check and its constructor argument together.
   */
  public static MeMainBinding bind(View rootView) {
    int id = MeIds.firstBottomContainer;
    // Leaving this block early means a required child view is missing.
    missingId: {
      FragmentContainerView firstBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstBottomContainer == null) { break missingId; }

      id = MeIds.secondBottomContainer;
      FragmentContainerView secondBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondBottomContainer == null) { break missingId; }

      id = MeIds.thirdBottomContainer;
      FragmentContainerView thirdBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdBottomContainer == null) { break missingId; }

      id = MeIds.fourthBottomContainer;
      FragmentContainerView fourthBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthBottomContainer == null) { break missingId; }

      id = MeIds.firstBottomLink;
      MeBottomLink firstBottomLink = ViewBindings.findChildViewById(rootView, id);
      if (firstBottomLink == null) { break missingId; }

      id = MeIds.secondBottomLink;
      MeBottomLink secondBottomLink = ViewBindings.findChildViewById(rootView, id);
      if (secondBottomLink == null) { break missingId; }

      id = MeIds.sideMenuContainer;
      FragmentContainerView sideMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (sideMenuContainer == null) { break missingId; }

      id = MeIds.fifthBottomContainer;
      FragmentContainerView fifthBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifthBottomContainer == null) { break missingId; }

      id = MeIds.meCard;
      MeCardView meCard = ViewBindings.findChildViewById(rootView, id);
      if (meCard == null) { break missingId; }

      // The cast throws ClassCastException when the root is not a LinearLayout, and this happens
      // only after all nine children were found.
      return new MeMainBinding((LinearLayout) rootView, firstBottomContainer, secondBottomContainer, thirdBottomContainer, fourthBottomContainer, firstBottomLink, secondBottomLink, sideMenuContainer, fifthBottomContainer, meCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static MeMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates meLayoutBottomLinks, with parent only supplying layout parameters. Attachment comes
    // before bind, so a bind failure still leaves the view attached, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(MeLayouts.meLayoutBottomLinks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
