/*
 * Binds the mosaic list layout. inflate creates the layout and hands its root to bind, which
 * requires a mosaic container child and a mosaic include child. The container is bound in turn
 * through MosaicGridBinding and the include through ShimmerLoadingBinding, so a missing view at
 * either level stops binding with an exception.
 */
package net.jalvivia.android.discover.ui.lists.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.discover.ui.lists.Layouts;
import net.jalvivia.android.discover.ui.lists.ViewIds;

public final class MosaicBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final MosaicGridBinding mosaicGrid;

  public MosaicBinding(FrameLayout rootView, MosaicGridBinding mosaicGrid,
      ShimmerLoadingBinding mosaicInclude) {
    this.rootView = rootView;
    this.mosaicGrid = mosaicGrid;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static MosaicBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, so bind
    // receives the FrameLayout; with attachToParent true, parent must not be null.
    View root = inflater.inflate(Layouts.discover_list_density_mosaic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MosaicBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's identifier, which the
    // code after the block turns into a resource name for the message.
    missingId: {
      id = ViewIds.mosaicContainer;
      View mosaicContainer = ViewBindings.findChildViewById(rootView, id);
      if (mosaicContainer == null) {
        break missingId;
      }
      MosaicGridBinding mosaicGrid = MosaicGridBinding.bind(mosaicContainer);

      id = ViewIds.mosaicInclude;
      View mosaicInclude = ViewBindings.findChildViewById(rootView, id);
      if (mosaicInclude == null) {
        break missingId;
      }
      ShimmerLoadingBinding bindingMosaicInclude = ShimmerLoadingBinding.bind(mosaicInclude);

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new MosaicBinding((FrameLayout) rootView, mosaicGrid, bindingMosaicInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
