/*
 * Binds the benefits layout, a ScrollView holding two buttons and four icon and text pairs.
 * inflate builds the tree from ArcLayoutIds.benefitsLayout and passes it to bind, which looks up
 * ten required children in a fixed order and casts each one. It then either builds the binding or
 * throws naming the first missing id. Only the root, both buttons and the fourth benefit text are
 * kept as fields.
 */
package net.jalvivia.android.legacy.arc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.legacy.arc.ArcLayoutIds;
import net.jalvivia.android.legacy.arc.ArcViewIds;

public final class ArcBenefitsBinding implements ViewBinding {
  public final ScrollView rootView;

  public final Button firstButton;

  public final Button secondButton;

  /**
   * Set from the fourthBenefitText argument, which is the view bound to
   * ArcViewIds.fourthBenefitText.
   */
  public final TextView lastLabel;

  /**
   * Arguments come in the same order bind looks the views up, with the first benefit pair last;
   * lastLabel takes the ninth argument, fourthBenefitText.
   */
  public ArcBenefitsBinding(ScrollView scrollView, Button button1, Button button2,
      AppCompatImageView secondBenefitIcon, TextView secondBenefitText, AppCompatImageView arThirdBenefitIv,
      TextView arThirdBenefitTv, AppCompatImageView fourthBenefitIcon,
      TextView fourthBenefitText, AppCompatImageView arFirstBenefitIv,
      TextView arFirstBenefitTv) {
    this.rootView = scrollView;
    this.firstButton = button1;
    this.secondButton = button2;
    this.lastLabel = fourthBenefitText;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ArcBenefitsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; with attachToParent true, a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(ArcLayoutIds.benefitsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArcBenefitsBinding bind(View rootView) {
    // id records the first lookup that failed: each else branch sets it, and control leaves the
    // labelled block through break missingId.
    int id;
    missingId: {
      View firstButton;
      // findChildViewById searches the views below rootView, so the root itself never matches; a
      // null result means the layout lacks that id.
      firstButton = ViewBindings.findChildViewById(rootView, ArcViewIds.benefitsFirstButton);
      if (firstButton != null) {
        // Each cast throws ClassCastException if the id names a view of another type.
        Button button1 = (Button) firstButton;
        View secondButton;
        secondButton = ViewBindings.findChildViewById(rootView, ArcViewIds.benefitsSecondButton);
        if (secondButton != null) {
          Button button2 = (Button) secondButton;
          View arSecondBenefitIv;
          arSecondBenefitIv = ViewBindings.findChildViewById(rootView, ArcViewIds.secondBenefitIcon);
          if (arSecondBenefitIv != null) {
            AppCompatImageView secondBenefitIcon = (AppCompatImageView) arSecondBenefitIv;
            View arSecondBenefitTv;
            arSecondBenefitTv = ViewBindings.findChildViewById(rootView, ArcViewIds.secondBenefitText);
            if (arSecondBenefitTv != null) {
              TextView secondBenefitText = (TextView) arSecondBenefitTv;
              View arThirdBenefitIv;
              arThirdBenefitIv = ViewBindings.findChildViewById(rootView, ArcViewIds.thirdBenefitIcon);
              if (arThirdBenefitIv != null) {
                AppCompatImageView arThirdBenefitIv1 = (AppCompatImageView) arThirdBenefitIv;
                View arThirdBenefitTv;
                arThirdBenefitTv = ViewBindings.findChildViewById(rootView, ArcViewIds.thirdBenefitText);
                if (arThirdBenefitTv != null) {
                  TextView arThirdBenefitTv1 = (TextView) arThirdBenefitTv;
                  View arFourthBenefitIv;
                  arFourthBenefitIv = ViewBindings.findChildViewById(rootView, ArcViewIds.fourthBenefitIcon);
                  if (arFourthBenefitIv != null) {
                    AppCompatImageView fourthBenefitIcon = (AppCompatImageView) arFourthBenefitIv;
                    View lastLabel;
                    lastLabel = ViewBindings.findChildViewById(rootView, ArcViewIds.fourthBenefitText);
                    if (lastLabel != null) {
                      TextView fourthBenefitText = (TextView) lastLabel;
                      View arFirstBenefitIv;
                      // The first benefit pair is checked last, so if both the first and second
                      // icons are missing, the error names the second icon.
                      arFirstBenefitIv = ViewBindings.findChildViewById(rootView, ArcViewIds.firstBenefitIcon);
                      if (arFirstBenefitIv != null) {
                        AppCompatImageView firstBenefitIcon = (AppCompatImageView) arFirstBenefitIv;
                        View arFirstBenefitTv;
                        arFirstBenefitTv = ViewBindings.findChildViewById(rootView, ArcViewIds.firstBenefitText);
                        if (arFirstBenefitTv != null) {
                          TextView firstBenefitText = (TextView) arFirstBenefitTv;

                          // All ten children were found; the root is cast to ScrollView here, so a
                          // different root type fails only after every lookup succeeds.
                          return new ArcBenefitsBinding((ScrollView) rootView, button1, button2, secondBenefitIcon, secondBenefitText, arThirdBenefitIv1, arThirdBenefitTv1, fourthBenefitIcon, fourthBenefitText, firstBenefitIcon, firstBenefitText);
                        }
                        else {
                          id = ArcViewIds.firstBenefitText;
                        }
                      }
                      else {
                        id = ArcViewIds.firstBenefitIcon;
                      }
                    }
                    else {
                      id = ArcViewIds.fourthBenefitText;
                    }
                  }
                  else {
                    id = ArcViewIds.fourthBenefitIcon;
                  }
                }
                else {
                  id = ArcViewIds.thirdBenefitText;
                }
              }
              else {
                id = ArcViewIds.thirdBenefitIcon;
              }
            }
            else {
              id = ArcViewIds.secondBenefitText;
            }
          }
          else {
            id = ArcViewIds.secondBenefitIcon;
          }
        }
        else {
          id = ArcViewIds.benefitsSecondButton;
        }
      }
      else {
        id = ArcViewIds.benefitsFirstButton;
      }
      break missingId;
    }
    // Turns the recorded id into its package:type/name string for the message, so the failure
    // names exactly which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
