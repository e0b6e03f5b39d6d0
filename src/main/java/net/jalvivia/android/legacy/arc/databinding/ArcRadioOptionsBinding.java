/*
 * Binds the radio options layout: a ScrollView with five MaterialRadioButton options, a
 * RadioGroup, cancel and submit buttons, and an ARCancellationTopView header. bind looks up nine
 * children in a fixed order, casting each one, and returns the binding or throws naming the first
 * missing id. Only the root, both buttons and the group are kept as fields.
 */
package net.jalvivia.android.legacy.arc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import net.jalvivia.android.legacy.arc.ArcLayoutIds;
import net.jalvivia.android.legacy.arc.ArcViewIds;
import net.jalvivia.android.payment.auto.renewal.cancellation.ARCancellationTopView;

public final class ArcRadioOptionsBinding implements ViewBinding {
  public final ScrollView rootView;

  public final Button cancelButton;

  public final RadioGroup optionGroup;

  public final Button submitButton;

  /**
   * Parameter order follows bind's lookup order, not field order: cancelButton is third and
   * submitButton eighth. Swapping two arguments of the same type still compiles and silently swaps
   * the views.
   */
  public ArcRadioOptionsBinding(ScrollView scrollView, MaterialRadioButton firstOption,
      Button cancelButton, MaterialRadioButton secondOption,
      MaterialRadioButton thirdOption, MaterialRadioButton fourthOption,
      RadioGroup optionGroup, Button submitButton,
      MaterialRadioButton fifthOption, ARCancellationTopView headerInformation) {
    this.rootView = scrollView;
    this.cancelButton = cancelButton;
    this.optionGroup = optionGroup;
    this.submitButton = submitButton;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ArcRadioOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the parent only gives layout params; attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(ArcLayoutIds.radioOptionsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArcRadioOptionsBinding bind(View rootView) {
    // Holds the id of the first failed lookup; break missingId leaves the block, and the code
    // after it throws.
    int id;
    missingId: {
      View optionFirst;
      // findChildViewById returns null when no view below the root has the id, and that null picks
      // the else branch that records it.
      optionFirst = ViewBindings.findChildViewById(rootView, ArcViewIds.firstOption);
      if (optionFirst != null) {
        // A view of another type under an option id throws ClassCastException here rather than the
        // missing-view error.
        MaterialRadioButton firstOption = (MaterialRadioButton) optionFirst;
        View cancelButton;
        cancelButton = ViewBindings.findChildViewById(rootView, ArcViewIds.cancelButton);
        if (cancelButton != null) {
          Button cancelButtonView = (Button) cancelButton;
          View optionSecond;
          optionSecond = ViewBindings.findChildViewById(rootView, ArcViewIds.secondOption);
          if (optionSecond != null) {
            MaterialRadioButton secondOption = (MaterialRadioButton) optionSecond;
            View optionThird;
            optionThird = ViewBindings.findChildViewById(rootView, ArcViewIds.thirdOption);
            if (optionThird != null) {
              MaterialRadioButton thirdOption = (MaterialRadioButton) optionThird;
              View optionFourth;
              optionFourth = ViewBindings.findChildViewById(rootView, ArcViewIds.fourthOption);
              if (optionFourth != null) {
                MaterialRadioButton fourthOption = (MaterialRadioButton) optionFourth;
                View optionGroup;
                optionGroup = ViewBindings.findChildViewById(rootView, ArcViewIds.optionGroup);
                if (optionGroup != null) {
                  RadioGroup optionGroupView = (RadioGroup) optionGroup;
                  View submitButton;
                  submitButton = ViewBindings.findChildViewById(rootView, ArcViewIds.submitButton);
                  if (submitButton != null) {
                    Button submitButtonView = (Button) submitButton;
                    View optionFifth;
                    // The fifth option is checked after the group and submit button, so with both
                    // the fourth and fifth options missing, the error names the fourth.
                    optionFifth = ViewBindings.findChildViewById(rootView, ArcViewIds.fifthOption);
                    if (optionFifth != null) {
                      MaterialRadioButton fifthOption = (MaterialRadioButton) optionFifth;
                      View headerInformation;
                      // The header uses the shared ArcViewIds.topView id, the same one the
                      // cancellation bindings look up.
                      headerInformation = ViewBindings.findChildViewById(rootView, ArcViewIds.topView);
                      if (headerInformation != null) {
                        ARCancellationTopView headerInformation1 = (ARCancellationTopView) headerInformation;

                        // Positional: the second to fourth options go into secondOption,
                        // thirdOption and fourthOption
                        // respectively
                        return new ArcRadioOptionsBinding((ScrollView) rootView, firstOption, cancelButtonView, secondOption, thirdOption, fourthOption, optionGroupView, submitButtonView, fifthOption, headerInformation1);
                      }
                      else {
                        id = ArcViewIds.topView;
                      }
                    }
                    else {
                      id = ArcViewIds.fifthOption;
                    }
                  }
                  else {
                    id = ArcViewIds.submitButton;
                  }
                }
                else {
                  id = ArcViewIds.optionGroup;
                }
              }
              else {
                id = ArcViewIds.fourthOption;
              }
            }
            else {
              id = ArcViewIds.thirdOption;
            }
          }
          else {
            id = ArcViewIds.secondOption;
          }
        }
        else {
          id = ArcViewIds.cancelButton;
        }
      }
      else {
        id = ArcViewIds.firstOption;
      }
      // Only the else branches reach this break; a full match returns from inside the nested
      // checks.
      break missingId;
    }
    // Builds the message from the resource's package:type/name string and throws
    // NullPointerException, so a wrong layout fails at bind time rather than on first use.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
