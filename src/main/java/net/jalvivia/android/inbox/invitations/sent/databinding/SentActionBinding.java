/*
 * Binds the sent-invitations action section, a ConstraintLayout with a button, an image and a
 * title text. bind checks all three children in that order and throws on the first absent. It then
 * exposes the root and the button as fields; SentBinding calls it on its action child.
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

public final class SentActionBinding implements ViewBinding {

    public final Button actionButton;

    public final ConstraintLayout rootLayout;

    public SentActionBinding(ConstraintLayout constraintLayout, Button button, ImageView imageView, TextView textView) {
        this.rootLayout = constraintLayout;
        this.actionButton = button;
    }

    /**
     * id follows the lookup in progress, so a missing image reports the image ID even though the
     * button was found first.
     */
    public static SentActionBinding bind(View view) {
        int id = SentViewIds.actionButton;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = SentViewIds.image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = SentViewIds.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    return new SentActionBinding((ConstraintLayout) view, button, imageView, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the ConstraintLayout that bind received.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
