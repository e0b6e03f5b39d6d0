// Stand-in for the session-replay SDK's listener of the window's touch events.
package com.solraren.android.sdk;

import android.view.MotionEvent;

public interface TouchEventListener {
    void onTouchEvent(MotionEvent event);
}
