/*
 * Binds five required child views by id and casts each to its widget type. inflate adds the layout
 * to the parent and then binds against that parent, so the binding's root is the parent itself. A
 * missing id fails at once with the id's resource name, and a view of the wrong widget type throws
 * ClassCastException.
 */
package jalvivia.android.me.breaker.view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jalvivia.android.me.breaker.view.R;

/** View binding for R.layout.me_breaker_view, a merge layout whose views join the given parent. */
public final class MeBreakerViewBinding implements ViewBinding {
  private final ViewGroup rootView;

  public final TextView titleTextView;

  public final TextView descriptionTextView;

  public final Button ctaButton;

  public final ImageView iconImageView;

  public final ProgressBar loader;

  private MeBreakerViewBinding(ViewGroup rootView, TextView titleTextView,
      TextView descriptionTextView, Button ctaButton, ImageView iconImageView, ProgressBar loader) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.descriptionTextView = descriptionTextView;
    this.ctaButton = ctaButton;
    this.iconImageView = iconImageView;
    this.loader = loader;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MeBreakerViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // With a non-null parent this two-argument form attaches the inflated views to parent, which
    // is why bind is given parent and not the return value.
    inflater.inflate(R.layout.me_breaker_view, parent);
    return bind(parent);
  }

  public static MeBreakerViewBinding bind(View rootView) {
    // The array positions are the ones the constructor call below reads, so the id order and the
    // casts must change together.
    int[] ids = {R.id.meBreakerTitle, R.id.meBreakerDescription, R.id.meBreakerButton,
        R.id.meBreakerIcon, R.id.meBreakerLoader};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The lookup searches rootView's children and their descendants, but not rootView itself.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // If an id belongs to a different widget type, its cast throws ClassCastException here.
    return new MeBreakerViewBinding((ViewGroup) rootView, (TextView) views[0], (TextView) views[1],
        (Button) views[2], (ImageView) views[3], (ProgressBar) views[4]);
  }
}
