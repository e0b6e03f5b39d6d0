/*
 * Reports soft keyboard visibility to every KeyboardStateListener registered through addListener,
 * judged from height changes seen while measuring. onMeasure compares the height from the last
 * layout with the newly offered one, then calls notifyKeyboardShown or notifyKeyboardHidden, which
 * loop over the list in registration order.
 */
package net.jalvivia.android.keyboard.detector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import net.jalvivia.android.keyboard.KeyboardStateListener;

public class KeyboardDetectorLinearLayout extends LinearLayout {

  public final ArrayList<KeyboardStateListener> listeners = new ArrayList<>();

  public KeyboardDetectorLinearLayout(Context context) {
    super(context);
  }

  public KeyboardDetectorLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeyboardDetectorLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void addListener(KeyboardStateListener listener) {
    // There is no duplicate check, so a listener added twice runs twice per change.
    listeners.add(listener);
  }

  public final void notifyKeyboardHidden() {
    // Listeners run synchronously inside measurement, and changing the list from a callback can
    // make this loop throw ConcurrentModificationException.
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
    // getHeight is 0 before the first layout, so any positive offered size first reports hidden;
    // for example, 1800 laid out against 1100 offered reports shown.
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
