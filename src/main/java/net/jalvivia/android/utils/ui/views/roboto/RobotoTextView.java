/*
 * Extends AppCompatTextView only to pass each of the three standard view constructors through,
 * adding no behavior.
 */
package net.jalvivia.android.utils.ui.views.roboto;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's TextView, declared by name in layouts and bindings.
 */
public class RobotoTextView extends AppCompatTextView {

    /**
     * Used when the view is created in code.
     */
    public RobotoTextView(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation, which supplies the XML attributes.
     */
    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also takes a default style attribute.
     */
    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
