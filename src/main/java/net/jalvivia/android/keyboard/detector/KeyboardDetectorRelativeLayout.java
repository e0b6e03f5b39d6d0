/*
 * Reports soft keyboard visibility to each KeyboardStateListener held in the public listeners
 * list, judged from height changes seen while measuring. onMeasure compares the last laid-out
 * height with the offered one and calls notifyKeyboardShown or notifyKeyboardHidden, which loop
 * over the list in insertion order.
 */
package net.jalvivia.android.keyboard.detector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import net.jalvivia.android.keyboard.KeyboardStateListener;

public class KeyboardDetectorRelativeLayout extends RelativeLayout {

  public final ArrayList<KeyboardStateListener> listeners = new ArrayList<>();

  public KeyboardDetectorRelativeLayout(Context context) {
    super(context);
  }

  public KeyboardDetectorRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeyboardDetectorRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public final void notifyKeyboardHidden() {
    // This runs synchronously during measurement, and changing listeners from a callback can make
    // the loop throw ConcurrentModificationException.
    for (KeyboardStateListener listener : listeners) {
      listener.onKeyboardClosed();
    }
  }

  public final void notifyKeyboardShown() {
    for (KeyboardStateListener listener : listeners) {
      listener.onKeyboardOpened();
    }
  }

  // A shrinking height means the soft keyboard appeared, a growing one that it went away
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int proposedheight = View.MeasureSpec.getSize(heightMeasureSpec);
    // Equal heights notify nothing; before the first layout getHeight is 0, so a positive offered
    // size reports hidden, while 1800 laid out against 1100 offered reports shown.
    final int actualHeight = getHeight();

    if (actualHeight > proposedheight) {
      notifyKeyboardShown();
    } else if (actualHeight < proposedheight) {
      notifyKeyboardHidden();
    }

    // Call super implementation after we make changes
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
