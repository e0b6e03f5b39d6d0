/*
 * Binds the info section that SentBinding exposes as showAllFromInboxView: a ConstraintLayout
 * holding a top subtitle, an image, an action button and a title. bind checks the four children in
 * that order and throws on the first absent. The binding exposes the root and the button.
 */
package net.jalvivia.android.inbox.invitations.sent.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.sent.SentViewIds;

public final class SentInfoBinding implements ViewBinding {

    public final Button actionView;

    public final ConstraintLayout rootLayout;

    public SentInfoBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, Button button, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.actionView = button;
    }

    /**
     * Requires view to be a ConstraintLayout; the cast comes after all four lookups, so a missing
     * child is reported before a wrong root type.
     */
    public static SentInfoBinding bind(View view) {
        int id = SentViewIds.topSubtitleView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = SentViewIds.image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = SentViewIds.actionView;
                Button button = (Button) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = SentViewIds.title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new SentInfoBinding((ConstraintLayout) view, textView, imageView, button, textView2);
                    }
                }
            }
        }
        // id names whichever lookup failed first; for a layout lacking only the title, that is the
        // fourth and last lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
