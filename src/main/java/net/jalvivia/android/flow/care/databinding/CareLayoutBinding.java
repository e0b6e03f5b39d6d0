/*
 * Binds a care layout's root view to its child views. The static bind looks up each required child
 * by an id from FlowCareIds and stops at the first one that is absent. Once all are found, it
 * passes them to the constructor, which keeps the root, separator, radio group and confirm button
 * as public fields. getRoot hands back that same root so callers can attach it as content.
 */
package net.jalvivia.android.flow.care.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.flow.care.FlowCareIds;

public final class CareLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final Button confirmButton;

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public CareLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull View separator, @NonNull RadioButton radioButton1,
      @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3,
      @NonNull RadioButton radioButton4, @NonNull RadioButton radioButton5,
      @NonNull RadioButton radioButton6, @NonNull RadioGroup radioGroup,
      @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.separator = separator;
    this.radioGroup = radioGroup;
    this.confirmButton = confirmButton;
  }

  /**
   * Lookups run in a fixed order, and id is reassigned before each one. When a lookup returns
   * null, the break therefore leaves id holding that view's id for the error message built after
   * the block.
   */
  @NonNull
  public static CareLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break only when a child is missing. A complete lookup returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = FlowCareIds.firstTextId;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = FlowCareIds.secondTextId;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = FlowCareIds.separatorId;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = FlowCareIds.radioButton1Id;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = FlowCareIds.radioButton2Id;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = FlowCareIds.radioButton3Id;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = FlowCareIds.radioButton4Id;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = FlowCareIds.radioButton5Id;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = FlowCareIds.radioButton6Id;
      RadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = FlowCareIds.radioGroupId;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = FlowCareIds.confirmButtonId;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so passing any other view type fails here with a
      // ClassCastException even when every child was found.
      return new CareLayoutBinding((ConstraintLayout) rootView, firstText, secondText, separator,
          radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6,
          radioGroup, confirmButton);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // first missing view in lookup order. For example, if radio buttons 3 and 5 are both absent,
    // only button 3's name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
