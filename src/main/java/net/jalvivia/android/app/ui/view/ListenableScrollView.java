/*
 * Provides a ScrollView that passes each scroll change to one registered listener, gated by a flag
 * read from XML attributes when the view is inflated.
 */
package net.jalvivia.android.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import net.jalvivia.android.libs.listenable.scroll.view.ScrollViewStyleable;

public class ListenableScrollView extends ScrollView {

    public OnScrollListener onScrollListener;

    /**
     * Starts false from the field default and is set only by setAttributes, where the styled
     * attribute defaults to true.
     */
    public boolean scrollEnabled;

    public ListenableScrollView(Context context) {
        super(context);
    }

    public ListenableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes(attrs);
    }

    public ListenableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributes(attrs);
    }

    public OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The listener is called only when one is registered and scrolling is enabled; the
        // superclass call always runs.
        if (onScrollListener != null) {
            if (scrollEnabled) {
                onScrollListener.onScrolled(this, x, y, oldX, oldY);
            }
        }
        super.onScrollChanged(x, y, oldX, oldY);
    }

    public void setAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray is recycled right after reading, as the framework requires.
            TypedArray a = getContext().obtainStyledAttributes(attrs, ScrollViewStyleable.attributes);
            scrollEnabled = a.getBoolean(ScrollViewStyleable.unsetValue, true);
            a.recycle();
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScrolled(ListenableScrollView listenableScrollView, int x, int y, int oldX, int oldY);
    }

}
