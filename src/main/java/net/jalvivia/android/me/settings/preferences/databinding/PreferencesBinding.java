/*
 * Binds the preferences screen: inflate builds PreferencesLayout.layout, and bind looks up seven
 * ListItemView rows and a CenteredToolbar under a LinearLayout root, storing each in a public
 * field. Lookups run from the first item through the seventh, then the toolbar. The first absent
 * view ends the search and its resource name goes into a NullPointerException, so no partial
 * binding is returned.
 */
package net.jalvivia.android.me.settings.preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.design.ListItemView;
import net.jalvivia.android.me.settings.preferences.PreferencesIds;
import net.jalvivia.android.me.settings.preferences.PreferencesLayout;

public final class PreferencesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ListItemView firstItem;

  @NonNull
  public final ListItemView seventhItem;

  @NonNull
  public final ListItemView fifthItem;

  @NonNull
  public final ListItemView fourthItem;

  @NonNull
  public final ListItemView secondItem;

  @NonNull
  public final ListItemView thirdItem;

  @NonNull
  public final CenteredToolbar toolbar;

  @NonNull
  public final ListItemView sixthItem;

  /**
   * Fields are declared in a different order from the parameters, but each is assigned by name.
   * Since all seven rows share one type, swapped arguments would still compile and bind the wrong
   * rows.
   */
  public PreferencesBinding(@NonNull LinearLayout root, @NonNull ListItemView firstItem,
      @NonNull ListItemView secondItem, @NonNull ListItemView thirdItem,
      @NonNull ListItemView fourthItem, @NonNull ListItemView fifthItem,
      @NonNull ListItemView sixthItem, @NonNull ListItemView seventhItem,
      @NonNull CenteredToolbar toolbar) {
    this.root = root;
    this.firstItem = firstItem;
    this.seventhItem = seventhItem;
    this.fifthItem = fifthItem;
    this.fourthItem = fourthItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.toolbar = toolbar;
    this.sixthItem = sixthItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreferencesBinding bind(@NonNull View rootView) {
    // Each step overwrites id before its lookup, so on a break it holds the missing view's id; for
    // example, six rows found and the seventh absent leaves PreferencesIds.seventhItemId.
    int id;
    missingId: {
      id = PreferencesIds.firstItemId;
      ListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = PreferencesIds.secondItemId;
      ListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = PreferencesIds.thirdItemId;
      ListItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = PreferencesIds.fourthItemId;
      ListItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      id = PreferencesIds.fifthItemId;
      ListItemView fifthItem = ViewBindings.findChildViewById(rootView, id);
      if (fifthItem == null) {
        break missingId;
      }

      id = PreferencesIds.sixthItemId;
      ListItemView sixthItem = ViewBindings.findChildViewById(rootView, id);
      if (sixthItem == null) {
        break missingId;
      }

      id = PreferencesIds.seventhItemId;
      ListItemView seventhItem = ViewBindings.findChildViewById(rootView, id);
      if (seventhItem == null) {
        break missingId;
      }

      // The toolbar is checked last, so when a row and the toolbar are both absent the error names
      // the row.
      id = PreferencesIds.toolbarId;
      CenteredToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after every child is found; a non-LinearLayout root with all
      // children present fails here with ClassCastException.
      return new PreferencesBinding((LinearLayout) rootView, firstItem, secondItem, thirdItem,
          fourthItem, fifthItem, sixthItem, seventhItem, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout params; the manual addView
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(PreferencesLayout.layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
