/*
 * Extends AppCompatEditText only to pass each of the three standard view constructors through,
 * adding no behavior.
 */
package net.jalvivia.android.utils.ui.views.roboto;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's EditText, declared by name in layouts and bindings.
 */
public class RobotoEditText extends AppCompatEditText {

    /**
     * Used when the view is created in code.
     */
    public RobotoEditText(Context context) {
        super(context);
    }

    /**
     * Used by layout inflation, which supplies the XML attributes.
     */
    public RobotoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Also takes a default style attribute.
     */
    public RobotoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
