/*
 * Binds the photo reminder popup's views once, at inflation, so callers reach them through fields
 * and do not repeat lookups.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.R;

/** The photo reminder (layout view_add_photo_popup): close image, label, add and never-again buttons. */
public final class ViewAddPhotoPopupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView closeButton;

  public final TextView label;

  public final Button secondaryButton;

  public final Button primaryButton;

  private ViewAddPhotoPopupBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null for an id the layout lacks, so these fields can be null if the
    // layout and the ids drift apart.
    this.closeButton = rootView.findViewById(R.id.close_button);
    this.label = rootView.findViewById(R.id.label);
    this.secondaryButton = rootView.findViewById(R.id.secondary_button);
    this.primaryButton = rootView.findViewById(R.id.primary_button);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewAddPhotoPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which the cast below
    // needs. A root that is not a LinearLayout throws ClassCastException.
    View root = inflater.inflate(R.layout.view_add_photo_popup, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent.
      parent.addView(root);
    }
    return new ViewAddPhotoPopupBinding((LinearLayout) root);
  }
}
