/*
 * Binds the mosaic grid. bind looks up six required descendants of a ConstraintLayout root: a
 * photo container, a main profile group, one main profile view and three simple profile views. It
 * builds the binding only if all six are found. MosaicBinding calls bind on its container child.
 */
package net.jalvivia.android.discover.ui.lists.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.jalvivia.android.discover.ui.lists.ViewIds;
import net.jalvivia.android.discover.ui.lists.mosaic.MosaicMainProfileView;
import net.jalvivia.android.discover.ui.lists.mosaic.MosaicSimpleProfileView;

public final class MosaicGridBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MosaicSimpleProfileView firstSimpleProfile;

  public final MosaicMainProfileView mainProfile;

  public final ShapeableImageView photoContainer;

  public final MosaicSimpleProfileView secondSimpleProfile;

  public final MosaicSimpleProfileView thirdSimpleProfile;

  public MosaicGridBinding(ConstraintLayout rootView, ShapeableImageView photoContainer,
      ConstraintLayout mainProfileGroup, MosaicSimpleProfileView firstSimpleProfile,
      MosaicMainProfileView mainProfile, MosaicSimpleProfileView secondSimpleProfile,
      MosaicSimpleProfileView thirdSimpleProfile) {
    this.rootView = rootView;
    this.photoContainer = photoContainer;
    this.firstSimpleProfile = firstSimpleProfile;
    this.mainProfile = mainProfile;
    this.secondSimpleProfile = secondSimpleProfile;
    this.thirdSimpleProfile = thirdSimpleProfile;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MosaicGridBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first missing child, so with both the photo
    // container and the third simple profile absent, only the photo container's name appears in
    // the message.
    missingId: {
      id = ViewIds.photoContainer;
      // findChildViewById searches the root's descendants but not the root itself, and it returns
      // null when the root is not a ViewGroup; the photo container is then reported as missing.
      ShapeableImageView photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      id = ViewIds.mainProfileGroup;
      ConstraintLayout mainProfileGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainProfileGroup == null) {
        break missingId;
      }

      id = ViewIds.firstSimpleProfile;
      MosaicSimpleProfileView firstSimpleProfile = ViewBindings.findChildViewById(rootView, id);
      if (firstSimpleProfile == null) {
        break missingId;
      }

      id = ViewIds.mainProfile;
      MosaicMainProfileView mainProfile = ViewBindings.findChildViewById(rootView, id);
      if (mainProfile == null) {
        break missingId;
      }

      id = ViewIds.secondSimpleProfile;
      MosaicSimpleProfileView secondSimpleProfile = ViewBindings.findChildViewById(rootView, id);
      if (secondSimpleProfile == null) {
        break missingId;
      }

      id = ViewIds.thirdSimpleProfile;
      MosaicSimpleProfileView thirdSimpleProfile = ViewBindings.findChildViewById(rootView, id);
      if (thirdSimpleProfile == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to ConstraintLayout, which throws
      // ClassCastException if it is another type.
      return new MosaicGridBinding((ConstraintLayout) rootView, photoContainer, mainProfileGroup,
          firstSimpleProfile, mainProfile, secondSimpleProfile, thirdSimpleProfile);
    }
    // getResourceName yields the package:type/entry name of the identifier left in id, so the
    // message names the exact view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
