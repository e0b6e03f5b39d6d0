/*
 * Binds a CardView root that holds a content layout, an icon, a switch and a title. bind requires
 * all four children and reports the first missing one. FilterResultsBinding.bind calls it for its
 * summaryPanel child.
 */
package net.jalvivia.android.contact.filter.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import net.jalvivia.android.contact.filter.home.FilterHomeIds;

public final class FilterCardBinding implements ViewBinding {
    public final CardView root;

    public final ConstraintLayout contentLayout;

    public final SwitchMaterial switchView;

    /**
     * Stores only root, contentLayout and switchView. cardIcon and cardTitle are required by bind
     * but are not kept.
     */
    public FilterCardBinding(CardView root, ConstraintLayout contentLayout, ImageView cardIcon, SwitchMaterial switchView, TextView cardTitle) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.switchView = switchView;
    }

    @Override
    public CardView getRoot() {
        return this.root;
    }

    /**
     * Looks up contentLayout, cardIcon, switchView and cardTitle in that order. It succeeds only
     * if every one is found, and i tracks the ID currently being checked.
     */
    public static FilterCardBinding bind(View rootView) {
        int i = FilterHomeIds.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (contentLayout != null) {
            i = FilterHomeIds.cardIcon;
            ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (cardIcon != null) {
                i = FilterHomeIds.switchView;
                SwitchMaterial switchView = (SwitchMaterial) ViewBindings.findChildViewById(rootView, i);
                if (switchView != null) {
                    i = FilterHomeIds.cardTitle;
                    TextView cardTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (cardTitle != null) {
                        // The root is cast to CardView only after all four lookups pass, so a root
                        // of another type fails here with a ClassCastException.
                        return new FilterCardBinding((CardView) rootView, contentLayout, cardIcon, switchView, cardTitle);
                    }
                }
            }
        }
        // Names the missing child through i. For example, if only cardTitle is absent, the message
        // names FilterHomeIds.cardTitle.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
