/*
 * Observer contract: registered listeners get change notices and a value provider that reports an
 * enabled flag and two texts per view.
 */
package com.solraren.android.sdk;

import android.view.View;

public interface ViewObserver {

  void registerListener(ViewObserverListener listener);

  interface ViewObserverListener {
    void onViewsChanged();

    void setValueProvider(ViewValueProvider valueProvider);
  }

  interface ViewValueProvider {
    boolean isEnabled();

    String getPrimaryText(View view);

    String getSecondaryText(View view);
  }
}
