/*
 * Binds the premium row: inflate builds PremiumLayout.layout, and bind finds the title text,
 * image, button and caption by id, in that order, under a ConstraintLayout root. The first absent
 * view stops the lookups and its resource name is thrown in a NullPointerException; otherwise all
 * of them are passed to the constructor.
 */
package net.jalvivia.android.me.settings.premium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.me.settings.premium.PremiumIds;
import net.jalvivia.android.me.settings.premium.PremiumLayout;

public final class PremiumBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  /**
   * Holds the same ConstraintLayout instance as root, since bind passes the cast root view for
   * both.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView titleText;

  public PremiumBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull ImageView imageView, @NonNull ConstraintLayout layout, @NonNull Button button,
      @NonNull TextView textView2) {
    this.root = root;
    this.button = button;
    this.layout = layout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PremiumBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error names the missing view; for example, a layout
    // lacking only the caption yields PremiumIds.captionId.
    int id;
    missingId: {
      id = PremiumIds.textId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = PremiumIds.imageId;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast runs after the text and image lookups, so a missing one of those is reported
      // before a non-ConstraintLayout root raises ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = PremiumIds.buttonId;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = PremiumIds.captionId;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new PremiumBinding((ConstraintLayout) rootView, titleText, imageView, layout, button,
          textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. When attachToParent is true the view is added by
    // hand, so parent must not be null.
    View root = inflater.inflate(PremiumLayout.layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
