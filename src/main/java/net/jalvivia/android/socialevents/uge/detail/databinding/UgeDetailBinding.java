/*
 * Wraps an inflated layout whose root is a ConstraintLayout in an object that exposes its buttons,
 * text views, toolbar and background as final fields. Callers either call inflate, which inflates
 * DetailLayoutIds.layout and then runs bind, or call bind directly on a view tree they already
 * hold. bind looks up every required child by its UgeDetailViewIds constant and either returns a
 * complete binding or throws with the name of the first ID it could not find, so a binding from
 * bind never holds a null field. getRoot hands the root back to code that works through the
 * ViewBinding interface.
 */
package net.jalvivia.android.socialevents.uge.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.socialevents.uge.detail.DetailLayoutIds;
import net.jalvivia.android.socialevents.uge.detail.UgeDetailViewIds;

public final class UgeDetailBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it, and it is the view
     * that inflate may add to the parent.
     */
    public final ConstraintLayout root;

    /**
     * Typed as a plain View, so bind does no cast for this ID and any view class in the layout is
     * accepted here.
     */
    public final View background;

    public final Button cancelButton;

    public final Button confirmButton;

    public final TextView dateText;

    public final TextView descriptionText;

    public final Button primaryButton;

    public final Button secondaryButton;

    /**
     * bind casts to CenteredToolbar, so the view under this ID must be that class or a subclass,
     * or bind fails with ClassCastException.
     */
    public final CenteredToolbar toolbar;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Receives every view bind checks, in bind's lookup order, but stores only those with a
     * matching field; space, heroImage, avatarImage, labelText, iconImage, detailText and
     * extraText are only checked for presence. It does no null checks itself, so direct callers
     * must pass non-null views to keep the fields non-null.
     */
    public UgeDetailBinding(
        ConstraintLayout root,
        View background,
        Space space,
        Button primaryButton,
        Button secondaryButton,
        TextView titleText,
        TextView subtitleText,
        TextView dateText,
        ShapeableImageView heroImage,
        ShapeableImageView avatarImage,
        TextView labelText,
        ImageView iconImage,
        Button cancelButton,
        Button confirmButton,
        TextView detailText,
        TextView extraText,
        TextView descriptionText,
        CenteredToolbar toolbar
    ) {
        this.root = root;
        this.background = background;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
    }

    /**
     * Looks up each required child under view in a fixed order and casts it to its expected class,
     * with one nested null check per view, so the first miss skips every later lookup.
     * findChildViewById returns null when no child under view has the ID. A view of the wrong
     * class under any ID fails with ClassCastException, not with the message below.
     */
    public static UgeDetailBinding bind(View view) {
        // id is reassigned before every lookup, so when a lookup returns null it still holds the
        // failing ID when control reaches the throw.
        int id = UgeDetailViewIds.background;
        View background = ViewBindings.findChildViewById(view, id);
        if (background != null) {
            id = UgeDetailViewIds.space;
            Space space = (Space) ViewBindings.findChildViewById(view, id);
            if (space != null) {
                id = UgeDetailViewIds.primaryButton;
                Button primaryButton = (Button) ViewBindings.findChildViewById(view, id);
                if (primaryButton != null) {
                    id = UgeDetailViewIds.secondaryButton;
                    Button secondaryButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (secondaryButton != null) {
                        id = UgeDetailViewIds.titleText;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = UgeDetailViewIds.subtitleText;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = UgeDetailViewIds.dateText;
                                TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (dateText != null) {
                                    id = UgeDetailViewIds.heroImage;
                                    ShapeableImageView heroImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                    if (heroImage != null) {
                                        id = UgeDetailViewIds.avatarImage;
                                        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
                                        if (avatarImage != null) {
                                            id = UgeDetailViewIds.labelText;
                                            TextView labelText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (labelText != null) {
                                                id = UgeDetailViewIds.iconImage;
                                                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (iconImage != null) {
                                                    id = UgeDetailViewIds.cancelButton;
                                                    Button cancelButton = (Button) ViewBindings.findChildViewById(view, id);
                                                    if (cancelButton != null) {
                                                        id = UgeDetailViewIds.confirmButton;
                                                        Button confirmButton = (Button) ViewBindings.findChildViewById(view, id);
                                                        if (confirmButton != null) {
                                                            id = UgeDetailViewIds.detailText;
                                                            TextView detailText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (detailText != null) {
                                                                id = UgeDetailViewIds.extraText;
                                                                TextView extraText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (extraText != null) {
                                                                    id = UgeDetailViewIds.descriptionText;
                                                                    TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (descriptionText != null) {
                                                                        id = UgeDetailViewIds.toolbar;
                                                                        CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(view, id);
                                                                        if (toolbar != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the root is cast to ConstraintLayout only here,
                                                                            // after its children are found, so view itself must
                                                                            // be a ConstraintLayout.
                                                                            return new UgeDetailBinding(
                                                                                (ConstraintLayout) view,
                                                                                background,
                                                                                space,
                                                                                primaryButton,
                                                                                secondaryButton,
                                                                                titleText,
                                                                                subtitleText,
                                                                                dateText,
                                                                                heroImage,
                                                                                avatarImage,
                                                                                labelText,
                                                                                iconImage,
                                                                                cancelButton,
                                                                                confirmButton,
                                                                                detailText,
                                                                                extraText,
                                                                                descriptionText,
                                                                                toolbar);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID of the first missing view into its resource name for the message;
        // for example, if background, space and primaryButton are found but secondaryButton is
        // not, id equals UgeDetailViewIds.secondaryButton here and the message names that
        // resource.
        String missingId = view.getResources().getResourceName(id);
        // Thrown instead of returning null, so every caller can use the returned binding without
        // its own null check.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static UgeDetailBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout's
        // own root rather than parent and bind gets the ConstraintLayout; passing parent still
        // lets LayoutInflater build layout params that fit it.
        View root = inflater.inflate(DetailLayoutIds.layout, parent, false);
        if (attachToParent) {
            // Added before bind runs, so if a required view is missing the exception is thrown
            // with the new view already attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root's concrete
     * class without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

}
