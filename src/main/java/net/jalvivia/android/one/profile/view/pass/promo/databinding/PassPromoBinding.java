/*
 * Wraps a ConstraintLayout root with two buttons, a title, a subtitle and an image, and exposes
 * all but the image as final fields. inflate builds the view from the PassPromoLayoutIds resource
 * without attaching it, optionally adds it to the parent, then calls bind. bind checks the five
 * children in the order primary button, title, image, secondary button, subtitle. It throws a
 * NullPointerException naming the first one missing.
 */
package net.jalvivia.android.one.profile.view.pass.promo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.one.profile.view.pass.promo.PassPromoLayoutIds;
import net.jalvivia.android.one.profile.view.pass.promo.PassPromoViewIds;

public final class PassPromoBinding implements ViewBinding
{
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final TextView subtitleText;
    
    /**
     * imageView is required by bind but dropped here, so callers cannot reach the image through
     * this binding.
     */
    public PassPromoBinding(final ConstraintLayout rootView, final Button primaryButton, final TextView titleText, final ImageView imageView, final Button secondaryButton, final TextView subtitleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
    }
    
    public static PassPromoBinding bind(final View view) {
        // id always holds the view being looked up, so the error names the missing one
        int id = PassPromoViewIds.primaryButton;
        final Button button = (Button)ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = PassPromoViewIds.titleText;
            final TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = PassPromoViewIds.image;
                final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = PassPromoViewIds.secondaryButton;
                    final Button button2 = (Button)ViewBindings.findChildViewById(view, id);
                    if (button2 != null) {
                        id = PassPromoViewIds.subtitleText;
                        final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // Every lookup has succeeded here; the root must be a ConstraintLayout
                            // or the cast throws.
                            return new PassPromoBinding((ConstraintLayout)view, button, textView, imageView, button2, textView2);
                        }
                    }
                }
            }
        }
        // id is whichever lookup came back null; for example, a missing title gives the resource
        // name of PassPromoViewIds.titleText.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    public static PassPromoBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the new root rather than
        // viewGroup, which bind must receive; viewGroup is still used for layout params.
        final View inflate = layoutInflater.inflate(PassPromoLayoutIds.resourceId, viewGroup, false);
        // viewGroup must be non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
