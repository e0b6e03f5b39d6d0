/*
 * Static helper that unregisters a global layout listener from the given view tree observer.
 */
package com.solraren.android.sdk;

import android.view.ViewTreeObserver;

public class GlobalLayoutListeners {

  public static void removeListener(
      ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
    observer.removeOnGlobalLayoutListener(listener);
  }
}
