/*
 * Binds a FrameLayout-rooted view tree to typed fields. inflate inflates layout
 * BoostPhotoLayoutIds.primaryId and passes the result to bind. bind casts the root and looks up
 * the frame and icon children by their BoostPhotoLayerIds ids. The instance only keeps these
 * references, and getRoot returns the root.
 */
package net.jalvivia.android.common.boost.photo.layers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.common.boost.photo.layers.BoostPhotoLayerIds;
import net.jalvivia.android.common.boost.photo.layers.BoostPhotoLayoutIds;

public final class BoostPhotoLayersBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is the same view as rootView: bind passes the root itself here rather than looking up a
   * child.
   */
  @NonNull
  public final FrameLayout boostPhotoLayerContainer;

  @NonNull
  public final CardView boostPhotoLayerFrame;

  @NonNull
  public final ImageView boostPhotoLayerIcon;

  public BoostPhotoLayersBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout boostPhotoLayerContainer, @NonNull CardView boostPhotoLayerFrame,
      @NonNull ImageView boostPhotoLayerIcon) {
    this.rootView = rootView;
    this.boostPhotoLayerContainer = boostPhotoLayerContainer;
    this.boostPhotoLayerFrame = boostPhotoLayerFrame;
    this.boostPhotoLayerIcon = boostPhotoLayerIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostPhotoLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout parameters without
    // adding the view. When attachToParent is true, parent must be non-null, since addView is then
    // called on it.
    View root = inflater.inflate(BoostPhotoLayoutIds.primaryId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostPhotoLayersBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-view error.
      FrameLayout boostPhotoLayerContainer = (FrameLayout) rootView;

      id = BoostPhotoLayerIds.secondaryId;
      CardView boostPhotoLayerFrame = ViewBindings.findChildViewById(rootView, id);
      if (boostPhotoLayerFrame == null) {
        break missingId;
      }

      id = BoostPhotoLayerIds.tertiaryId;
      ImageView boostPhotoLayerIcon = ViewBindings.findChildViewById(rootView, id);
      if (boostPhotoLayerIcon == null) {
        break missingId;
      }

      return new BoostPhotoLayersBinding((FrameLayout) rootView, boostPhotoLayerContainer,
          boostPhotoLayerFrame, boostPhotoLayerIcon);
    }
    // id still holds the first lookup that failed (frame is checked before icon), and
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
