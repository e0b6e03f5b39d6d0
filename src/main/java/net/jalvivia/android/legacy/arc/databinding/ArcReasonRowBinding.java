/*
 * Binds a reason row: a LinearLayoutCompat root holding a title TextView, an AppCompatImageView
 * icon and a body TextView. bind looks them up by the reasonTitle, reasonGlyph and
 * reasonDescription ids in that order, and throws naming the first one missing.
 */
package net.jalvivia.android.legacy.arc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.legacy.arc.ArcLayoutIds;
import net.jalvivia.android.legacy.arc.ArcViewIds;

public final class ArcReasonRowBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final TextView titleText;

  public final AppCompatImageView iconImage;

  public final TextView bodyText;

  public ArcReasonRowBinding(LinearLayoutCompat linearLayoutCompat, TextView titleText,
      AppCompatImageView iconImage, TextView bodyText) {
    this.rootView = linearLayoutCompat;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.bodyText = bodyText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ArcReasonRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached; the parent supplies layout params and is needed only when attachToParent
    // is true.
    View root = inflater.inflate(ArcLayoutIds.reasonRowLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArcReasonRowBinding bind(View rootView) {
    int id;
    missingId: {
      View title;
      // This lookup is the title and must be a TextView
      title = ViewBindings.findChildViewById(rootView, ArcViewIds.reasonTitle);
      if (title != null) {
        TextView titleText = (TextView) title;
        View glyph;
        // The glyph id maps to the iconImage field and must be an AppCompatImageView, or the cast
        // throws ClassCastException.
        glyph = ViewBindings.findChildViewById(rootView, ArcViewIds.reasonGlyph);
        if (glyph != null) {
          AppCompatImageView iconImage = (AppCompatImageView) glyph;
          View description;
          // reasonDescription maps to bodyText and is checked last, so a row missing both glyph
          // and description reports the glyph.
          description = ViewBindings.findChildViewById(rootView, ArcViewIds.reasonDescription);
          if (description != null) {
            TextView bodyText = (TextView) description;

            // The root cast to LinearLayoutCompat happens only after all three lookups succeed.
            return new ArcReasonRowBinding((LinearLayoutCompat) rootView, titleText, iconImage, bodyText);
          }
          else {
            id = ArcViewIds.reasonDescription;
          }
        }
        else {
          id = ArcViewIds.reasonGlyph;
        }
      }
      else {
        id = ArcViewIds.reasonTitle;
      }
      break missingId;
    }
    // Turns the recorded id into its package:type/name string for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
