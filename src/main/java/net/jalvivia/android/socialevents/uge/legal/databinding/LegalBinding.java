/*
 * Binds a layout rooted in a NestedScrollView to typed fields for its toolbar, retry button, title
 * text and body text. inflate inflates LegalLayoutIds.layout and hands the result to bind, which
 * looks up the four children by their LegalViewIds constants and throws with the resource name of
 * the first one it cannot find.
 */
package net.jalvivia.android.socialevents.uge.legal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.socialevents.uge.legal.LegalLayoutIds;
import net.jalvivia.android.socialevents.uge.legal.LegalViewIds;

public final class LegalBinding implements ViewBinding {

    public final NestedScrollView root;

    public final TextView bodyText;

    /**
     * Looked up under LegalViewIds.button, not under an ID named for retry.
     */
    public final Button retryButton;

    public final TextView titleText;

    public final CenteredToolbar toolbar;

    public LegalBinding(
        NestedScrollView root,
        CenteredToolbar toolbar,
        Button retryButton,
        TextView titleText,
        TextView bodyText
    ) {
        this.root = root;
        this.toolbar = toolbar;
        this.retryButton = retryButton;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    /**
     * Checks toolbar, button, titleText, then bodyText; id tracks the current lookup, so the
     * message names the first absent view, and the root is cast to NestedScrollView only after all
     * four are found.
     */
    public static LegalBinding bind(View view) {
        int id = LegalViewIds.toolbar;
        CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = LegalViewIds.button;
            Button retryButton = (Button) ViewBindings.findChildViewById(view, id);
            if (retryButton != null) {
                id = LegalViewIds.titleText;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = LegalViewIds.bodyText;
                    TextView bodyText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (bodyText != null) {
                        return new LegalBinding((NestedScrollView) view, toolbar, retryButton, titleText, bodyText);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LegalBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false here so the returned view is the layout root that bind
        // expects; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(LegalLayoutIds.layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

}
