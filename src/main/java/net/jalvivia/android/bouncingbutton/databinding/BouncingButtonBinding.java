/*
 * Wraps the bouncing button layout's three child views in final fields. The views come either from
 * an already inflated view, through bind, or from inflate, which inflates the layout and passes it
 * to bind. bind checks the children by id in a fixed order and stops at the first one that is
 * missing.
 */
package net.jalvivia.android.bouncingbutton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.bouncingbutton.BouncingButtonIds;
import net.jalvivia.android.bouncingbutton.BouncingButtonLayout;

public final class BouncingButtonBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView buttonImage;
    public final TextView buttonText;
    public final ImageView buttonBadge;

    public BouncingButtonBinding(ConstraintLayout root,
                                 ImageView buttonImage,
                                 TextView buttonText,
                                 ImageView buttonBadge) {
        this.root = root;
        this.buttonImage = buttonImage;
        this.buttonText = buttonText;
        this.buttonBadge = buttonBadge;
    }

    @Override public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each step stores its id in the shared local before the lookup. When a null result breaks out
     * of the labeled block, the throw after it therefore names the id that failed. The success
     * path returns from inside the block and never reaches the throw.
     */
    public static BouncingButtonBinding bind(View view) {
        int id;
        missingId:
        {
            id = BouncingButtonIds.ButtonImage;
            ImageView buttonImage = ViewBindings.findChildViewById(view, id);
            if (buttonImage == null) {
                break missingId;
            }
            id = BouncingButtonIds.ButtonText;
            TextView buttonText = ViewBindings.findChildViewById(view, id);
            if (buttonText == null) {
                break missingId;
            }
            id = BouncingButtonIds.ButtonContainer;
            ImageView buttonBadge = ViewBindings.findChildViewById(view, id);
            if (buttonBadge == null) {
                break missingId;
            }
            // The cast runs only after all three lookups succeed, so a root of another type fails
            // with ClassCastException instead of the missing-view message.
            return new BouncingButtonBinding((ConstraintLayout) view,
                                             buttonImage,
                                             buttonText,
                                             buttonBadge);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static BouncingButtonBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent,
                                                boolean attachToParent) {
        // The layout is always inflated unattached, and it is added by hand only when
        // attachToParent is true, which then needs a non-null parent.
        View view = inflater.inflate(BouncingButtonLayout.Layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
