/*
 * Binds a layout whose root is a ScrollView, exposing its header, close and action buttons and its
 * title, subtitle, price and footer texts. inflate inflates SpecialOffersLayoutIds.layout, adds it
 * to parent if asked, and passes the result to bind, which looks up each child by its
 * SpecialOffersViewIds constant. A binding from bind has every field non-null; if a required child
 * is absent, bind throws with that child's resource name instead.
 */
package net.jalvivia.android.specialoffers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.specialoffers.SpecialOffersLayoutIds;
import net.jalvivia.android.specialoffers.SpecialOffersViewIds;

public final class SpecialOffersBinding implements ViewBinding {

    /**
     * The same object as scrollView when built by bind, which passes the one cast view into both
     * parameters.
     */
    public final ScrollView root;

    public final Button actionButton;

    public final TextView footerText;

    public final ConstraintLayout header;

    /**
     * An ImageButton rather than a Button, so the view under this ID must be an ImageButton or a
     * subclass.
     */
    public final ImageButton closeButton;

    public final TextView oldPriceText;

    public final TextView priceText;

    /**
     * Through bind this is the root itself; it refers to a different view only when the
     * constructor is called directly with one.
     */
    public final ScrollView scrollView;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Takes pricesLayout and extraText but keeps no field for them, while bind still requires both
     * views to exist; no null checks are done here.
     */
    public SpecialOffersBinding(
        ScrollView root,
        ConstraintLayout header,
        ImageButton closeButton,
        Button actionButton,
        TextView titleText,
        TextView subtitleText,
        LinearLayout pricesLayout,
        TextView priceText,
        TextView oldPriceText,
        TextView footerText,
        TextView extraText,
        ScrollView scrollView
    ) {
        this.root = root;
        this.header = header;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.footerText = footerText;
        this.scrollView = scrollView;
    }

    /**
     * Checks ten children in order: header, closeButton, actionButton, titleText, subtitleText,
     * pricesLayout, priceText, oldPriceText, footerText, extraText; each lookup runs only if the
     * one before it succeeded, and id always holds the ID being tried.
     */
    public static SpecialOffersBinding bind(View view) {
        int id = SpecialOffersViewIds.header;
        ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (header != null) {
            id = SpecialOffersViewIds.closeButton;
            ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = SpecialOffersViewIds.actionButton;
                Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
                if (actionButton != null) {
                    id = SpecialOffersViewIds.titleText;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = SpecialOffersViewIds.subtitleText;
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            id = SpecialOffersViewIds.pricesLayout;
                            LinearLayout pricesLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (pricesLayout != null) {
                                id = SpecialOffersViewIds.priceText;
                                TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (priceText != null) {
                                    id = SpecialOffersViewIds.oldPriceText;
                                    TextView oldPriceText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (oldPriceText != null) {
                                        id = SpecialOffersViewIds.footerText;
                                        TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (footerText != null) {
                                            id = SpecialOffersViewIds.extraText;
                                            TextView extraText = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (extraText != null) {
                                                // Casting the root to ScrollView once and reusing it
                                                // for both root and scrollView keeps the two fields
                                                // pointing at the same view; a root of another class
                                                // fails here with ClassCastException.
                                                ScrollView scrollView = (ScrollView) view;
                                                return new SpecialOffersBinding(
                                                    scrollView,
                                                    header,
                                                    closeButton,
                                                    actionButton,
                                                    titleText,
                                                    subtitleText,
                                                    pricesLayout,
                                                    priceText,
                                                    oldPriceText,
                                                    footerText,
                                                    extraText,
                                                    scrollView);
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
        // For example, if header, closeButton and actionButton are found but titleText is not,
        // control falls out of the nested checks with id equal to SpecialOffersViewIds.titleText,
        // and that resource name goes into the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SpecialOffersBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // attachToRoot is always false so the returned view is the ScrollView itself, which bind
        // requires; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(SpecialOffersLayoutIds.layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the ScrollView root, which for a binding from bind is also scrollView.
     */
    @Override
    public ScrollView getRoot() {
        return root;
    }

}
