/*
 * Binds the four-row preferences item layout: inflate builds PreferencesLayout.itemLayout, and
 * bind finds four ListItemView rows by the itemFirstId to itemFourthId ids, which are distinct
 * from the ids PreferencesBinding uses. Rows are looked up first to fourth, and the first absent
 * one is reported by resource name in a NullPointerException.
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
import net.jalvivia.android.design.ListItemView;
import net.jalvivia.android.me.settings.preferences.PreferencesIds;
import net.jalvivia.android.me.settings.preferences.PreferencesLayout;

public final class PreferencesItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ListItemView firstItem;

  @NonNull
  public final ListItemView fourthItem;

  @NonNull
  public final ListItemView secondItem;

  @NonNull
  public final ListItemView thirdItem;

  /**
   * All four rows share one type, so arguments are matched to fields only by position, and passing
   * them out of order would still compile.
   */
  public PreferencesItemBinding(@NonNull LinearLayout root, @NonNull ListItemView firstItem,
      @NonNull ListItemView secondItem, @NonNull ListItemView thirdItem,
      @NonNull ListItemView fourthItem) {
    this.root = root;
    this.firstItem = firstItem;
    this.fourthItem = fourthItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreferencesItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the thrown message names the missing view, for example itemThirdId
    // when the first two rows are found.
    int id;
    missingId: {
      id = PreferencesIds.itemFirstId;
      ListItemView firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }

      id = PreferencesIds.itemSecondId;
      ListItemView secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }

      id = PreferencesIds.itemThirdId;
      ListItemView thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }

      id = PreferencesIds.itemFourthId;
      ListItemView fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }

      return new PreferencesItemBinding((LinearLayout) rootView, firstItem, secondItem, thirdItem,
          fourthItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PreferencesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses itemLayout, not layout. Parent gives layout params only, and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(PreferencesLayout.itemLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
