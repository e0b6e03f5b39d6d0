/*
 * Wraps a view that must itself be an ErrorView and exposes it as both root and errorView; bind
 * rejects null and otherwise casts without checking, so any other view type fails with
 * ClassCastException.
 */
package net.jalvivia.android.spotify.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.design.ErrorView;

public final class ErrorViewBinding implements ViewBinding {
  public final ErrorView errorView;

  public final ErrorView root;

  public ErrorViewBinding(ErrorView rootView, ErrorView errorView) {
    this.root = rootView;
    this.errorView = errorView;
  }

  @Override
  public ErrorView getRoot() {
    return root;
  }

  public static ErrorViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ErrorView errorView = (ErrorView) rootView;

    return new ErrorViewBinding((ErrorView) rootView, errorView);
  }
}
