/*
 * Wraps the button_bar layout in a holder for its views. inflate builds the view tree and passes
 * its root to bind. bind looks up the action button, title and subtitle by ID and stores them with
 * the root. It stops at the first view it cannot find and throws an exception naming that ID.
 */
package net.jalvivia.android.libs.design.system.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.libs.design.system.R;

public final class ButtonBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button actionButton;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Only bind checks that the three views exist; this constructor stores whatever it is given,
     * including null.
     */
    public ButtonBarBinding(final LinearLayout rootView, final Button actionButton, final TextView title, final TextView subtitle) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ButtonBarBinding bind(final View rootView) {
        // i is set to each ID just before its lookup, so at the throw it names the first missing
        // view. For example, if the button is found but the title is not, the message names
        // R.id.title and the subtitle is never searched.
        int i = R.id.bar_action_button;
        Button actionButton = ViewBindings.findChildViewById(rootView, i);
        if (actionButton != null) {
            i = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, i);
            if (title != null) {
                i = R.id.subtitle;
                TextView subtitle = ViewBindings.findChildViewById(rootView, i);
                if (subtitle != null) {
                    // The cast throws ClassCastException if the root is not a LinearLayout, even
                    // when all three children were found.
                    return new ButtonBarBinding((LinearLayout) rootView, actionButton, title, subtitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ButtonBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root detached, while a non-null parent still supplies
        // its layout params. The root is added below only on request, so parent must be non-null
        // when attachToParent is true.
        final View view = inflater.inflate(R.layout.button_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The inflated view itself is bound, so getRoot returns the layout's own root whether or
        // not it was attached.
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
