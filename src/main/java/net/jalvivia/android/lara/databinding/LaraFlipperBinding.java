/*
 * Binds the flipper layout: the root ViewFlipper, a LaraAppBarBinding made from the child found
 * under laraViewFirstId, and the FrameLayout found under laraViewSecondId. bind looks up each
 * required child in turn, then either returns the full binding or throws naming the first id it
 * could not find.
 */
package net.jalvivia.android.lara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.lara.LaraLayoutIds;
import net.jalvivia.android.lara.LaraViewIds;

public final class LaraFlipperBinding implements ViewBinding {
  public final ViewFlipper rootView;

  public final LaraAppBarBinding contentBinding;

  public final ViewFlipper flipper;

  public final FrameLayout frameLayout;

  /**
   * bind passes the root flipper as both viewFlipper and flipper, so rootView and flipper are the
   * same object.
   */
  public LaraFlipperBinding(ViewFlipper viewFlipper, LaraAppBarBinding laraContentBinding,
      ViewFlipper flipper, FrameLayout frameLayout) {
    this.rootView = viewFlipper;
    this.contentBinding = laraContentBinding;
    this.flipper = flipper;
    this.frameLayout = frameLayout;
  }

  @Override
  public ViewFlipper getRoot() {
    return rootView;
  }

  public static LaraFlipperBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LaraLayoutIds.laraLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LaraFlipperBinding bind(View rootView) {
    int id;
    missingId: {
      View appBar;
      appBar = ViewBindings.findChildViewById(rootView, LaraViewIds.laraViewFirstId);
      if (appBar != null) {
        LaraAppBarBinding laraContentBinding = LaraAppBarBinding.bind(appBar);
        ViewFlipper flipper = (ViewFlipper) rootView;
        View contentContainer;
        contentContainer = ViewBindings.findChildViewById(rootView, LaraViewIds.laraViewSecondId);
        // id is set before the null check, so a missing content container falls out to the throw
        // below carrying the right id.
        id = LaraViewIds.laraViewSecondId;
        if (contentContainer != null) {
          FrameLayout frameLayout = (FrameLayout) contentContainer;

          return new LaraFlipperBinding(flipper, laraContentBinding, flipper,
              frameLayout);
        }
      }
      else {
        id = LaraViewIds.laraViewFirstId;
      }
      break missingId;
    }
    // This is reached only through break missingId; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
