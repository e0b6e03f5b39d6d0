/*
 * Binds the cancellation scroll layout. Its ScrollView root holds a card, title, subtitle and
 * footer texts, a save button, comment and reason inputs, an icon, a progress bar, a divider, an
 * ARCancellationTopView header and a ViewFlipper. bind looks up all twelve children in a fixed
 * order, then either builds the binding or throws naming the first missing id. The constructor
 * keeps eight of them, plus the root, as public fields.
 */
package net.jalvivia.android.legacy.arc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.legacy.arc.ArcLayoutIds;
import net.jalvivia.android.legacy.arc.ArcViewIds;
import net.jalvivia.android.payment.auto.renewal.cancellation.ARCancellationTopView;

public final class ArcCancellationScrollBinding implements ViewBinding {
  public final ScrollView rootView;

  public final TextView titleText;

  public final Button saveButton;

  public final EditText commentInput;

  public final ImageView iconImage;

  public final EditText reasonInput;

  /**
   * Typed as a plain View because bind stores the found view without a cast, so any view type may
   * carry the divider id.
   */
  public final View divider;

  /**
   * Holds the header view passed as headerInformation, which was found under ArcViewIds.topView.
   */
  public final ARCancellationTopView topView;

  public final ViewFlipper flipper;

  /**
   * Arguments follow bind's lookup order exactly, with the card first and the flipper last.
   */
  public ArcCancellationScrollBinding(ScrollView scrollView, CardView materialCardView,
      TextView titleText, TextView subtitleText, Button saveButton,
      EditText commentInput, ImageView iconImage, EditText reasonInput,
      TextView footerText, ProgressBar progressBar, View divider,
      ARCancellationTopView headerInformation, ViewFlipper flipper) {
    this.rootView = scrollView;
    this.titleText = titleText;
    this.saveButton = saveButton;
    this.commentInput = commentInput;
    this.iconImage = iconImage;
    this.reasonInput = reasonInput;
    this.divider = divider;
    this.topView = headerInformation;
    this.flipper = flipper;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ArcCancellationScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; if attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(ArcLayoutIds.cancellationScrollLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArcCancellationScrollBinding bind(View rootView) {
    // Set in every else branch to the id whose lookup failed, then read after the labelled block
    // to build the error message.
    int id;
    missingId: {
      View cardView;
      // Each findChildViewById searches the views below rootView and returns null when the id is
      // absent, which sends control to the matching else.
      cardView = ViewBindings.findChildViewById(rootView, ArcViewIds.cardView);
      if (cardView != null) {
        // Every cast except the divider's throws ClassCastException when the found view has
        // another type, for example a TextView under the saveButton id.
        CardView materialCardView = (CardView) cardView;
        View titleText;
        titleText = ViewBindings.findChildViewById(rootView, ArcViewIds.titleText);
        if (titleText != null) {
          TextView titleTextView = (TextView) titleText;
          View subtitleText;
          subtitleText = ViewBindings.findChildViewById(rootView, ArcViewIds.subtitleText);
          if (subtitleText != null) {
            TextView subtitleTextView = (TextView) subtitleText;
            View saveButton;
            saveButton = ViewBindings.findChildViewById(rootView, ArcViewIds.saveButton);
            if (saveButton != null) {
              Button saveButtonView = (Button) saveButton;
              View commentInput;
              commentInput = ViewBindings.findChildViewById(rootView, ArcViewIds.commentInput);
              if (commentInput != null) {
                EditText commentInputView = (EditText) commentInput;
                View iconImage;
                iconImage = ViewBindings.findChildViewById(rootView, ArcViewIds.iconImage);
                if (iconImage != null) {
                  ImageView iconImageView = (ImageView) iconImage;
                  View reasonInput;
                  reasonInput = ViewBindings.findChildViewById(rootView, ArcViewIds.reasonInput);
                  if (reasonInput != null) {
                    EditText reasonInputView = (EditText) reasonInput;
                    View footerText;
                    footerText = ViewBindings.findChildViewById(rootView, ArcViewIds.footerText);
                    if (footerText != null) {
                      TextView footerTextView = (TextView) footerText;
                      View progressBar;
                      progressBar = ViewBindings.findChildViewById(rootView, ArcViewIds.progressBar);
                      if (progressBar != null) {
                        ProgressBar progressBarView = (ProgressBar) progressBar;
                        View divider;
                        divider = ViewBindings.findChildViewById(rootView, ArcViewIds.divider);
                        // The divider skips the cast and goes straight to the constructor as a
                        // View.
                        if (divider != null) {
                          View topView;
                          // The header and flipper are checked last, so a layout missing both
                          // reasonInput and flipper reports reasonInput.
                          topView = ViewBindings.findChildViewById(rootView, ArcViewIds.topView);
                          if (topView != null) {
                            ARCancellationTopView headerInformation = (ARCancellationTopView) topView;
                            View flipper;
                            flipper = ViewBindings.findChildViewById(rootView, ArcViewIds.flipper);
                            if (flipper != null) {
                              ViewFlipper flipperView = (ViewFlipper) flipper;

                              // All twelve children were found; the root cast to ScrollView is the
                              // last step that can fail.
                              return new ArcCancellationScrollBinding((ScrollView) rootView, materialCardView, titleTextView, subtitleTextView, saveButtonView, commentInputView, iconImageView, reasonInputView, footerTextView, progressBarView, divider, headerInformation, flipperView);
                            }
                            else {
                              id = ArcViewIds.flipper;
                            }
                          }
                          else {
                            id = ArcViewIds.topView;
                          }
                        }
                        else {
                          id = ArcViewIds.divider;
                        }
                      }
                      else {
                        id = ArcViewIds.progressBar;
                      }
                    }
                    else {
                      id = ArcViewIds.footerText;
                    }
                  }
                  else {
                    id = ArcViewIds.reasonInput;
                  }
                }
                else {
                  id = ArcViewIds.iconImage;
                }
              }
              else {
                id = ArcViewIds.commentInput;
              }
            }
            else {
              id = ArcViewIds.saveButton;
            }
          }
          else {
            id = ArcViewIds.subtitleText;
          }
        }
        else {
          id = ArcViewIds.titleText;
        }
      }
      else {
        id = ArcViewIds.cardView;
      }
      // Reached from any else branch; success returns from inside the nested checks and never gets
      // here.
      break missingId;
    }
    // Maps the id to its package:type/name string, so the whole bind fails with a
    // NullPointerException whose message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
