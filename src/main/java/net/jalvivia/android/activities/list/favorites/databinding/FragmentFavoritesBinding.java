/*
 * Binds the main favorites screen. inflate builds it from FavoritesLayouts.pagerLayoutMain, and
 * bind collects an image, a frame layout, a nested counter card, a ViewPager, its TabLayout and
 * tab container, and a centered toolbar. The counter card is bound separately: bind finds its root
 * here and hands it to CounterCardBinding.bind. Lookups run in a fixed order, and the first
 * missing view ends bind with a NullPointerException naming that id.
 */
package net.jalvivia.android.activities.list.favorites.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.jalvivia.android.activities.list.favorites.FavoritesBindingIds;
import net.jalvivia.android.activities.list.favorites.FavoritesLayouts;
import net.jalvivia.android.activities.lists.counter.databinding.CounterCardBinding;
import net.jalvivia.android.design.CenteredToolbar;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * This field holds a nested binding rather than a view: its own fields reach the card's
   * children, and its root is the view found under FavoritesBindingIds.container.
   */
  @NonNull
  public final CounterCardBinding container;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final LinearLayout tabsContainer;

  @NonNull
  public final CenteredToolbar toolbar;

  public FragmentFavoritesBinding(@NonNull ConstraintLayout root, @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout, @NonNull CounterCardBinding container,
      @NonNull ViewPager pager, @NonNull TabLayout tabs, @NonNull LinearLayout tabsContainer,
      @NonNull CenteredToolbar toolbar) {
    this.root = root;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.container = container;
    this.pager = pager;
    this.tabs = tabs;
    this.tabsContainer = tabsContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the returned view the layout root, which bind
    // needs; attachToParent true needs a non-null parent.
    View root = inflater.inflate(FavoritesLayouts.pagerLayoutMain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found
    int id;
    // If tabs is absent, the break skips the return while id still equals
    // FavoritesBindingIds.tabs, so the message names the tabs view; views found earlier are
    // discarded.
    missingId: {
      id = FavoritesBindingIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = FavoritesBindingIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = FavoritesBindingIds.container;
      // Found as a plain View because the included card is wrapped by its own binding class, not
      // held as a widget.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Any exception thrown inside CounterCardBinding.bind propagates from here, before the pager
      // lookup, and bypasses this method's missing-id message.
      CounterCardBinding container_binding = CounterCardBinding.bind(container);

      id = FavoritesBindingIds.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = FavoritesBindingIds.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = FavoritesBindingIds.tabsContainer;
      LinearLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = FavoritesBindingIds.toolbar;
      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView, imageView, frameLayout,
          container_binding, pager, tabs, tabsContainer, toolbar);
    }
    // The id left from the failed step is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
