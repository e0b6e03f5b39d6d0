package net.jalvivia.android.lara.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binds Lara's app bar, which LaraFlipperBinding finds by id; none of its children is looked up.
 */
public final class LaraAppBarBinding implements ViewBinding {
  public final View rootView;

  private LaraAppBarBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LaraAppBarBinding bind(View rootView) {
    return new LaraAppBarBinding(rootView);
  }
}
