/*
 * Extends AppCompatCheckedTextView only to pass each of the three standard view constructors
 * through, adding no behavior.
 */
package net.jalvivia.android.utils.ui.views.roboto;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

/**
 * The app's CheckedTextView, declared by name in layouts and bindings.
 */
public class RobotoCheckedTextView extends AppCompatCheckedTextView {

    /**
     * Used when the view is created in code.
     */
    public RobotoCheckedTextView(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation, which supplies the XML attributes.
     */
    public RobotoCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also takes a default style attribute.
     */
    public RobotoCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
