/*
 * Has the same shape as the second switch card's binding but looks up the switchView and
 * switchLabelView ids. SearchFormBinding calls bind on the view it finds as switchBlock and stores
 * the result.
 */
package net.jalvivia.android.search.form.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.search.form.SearchFormViewIds;

/**
 * View binding for the first switch card of the search form.
 */
public final class SearchFormSwitchBinding implements ViewBinding {

    public final CardView rootView;

    public final Switch switchView;

    public SearchFormSwitchBinding(
            CardView rootView,
            Switch switchView,
            TextView labelView) {

        this.rootView = rootView;

        this.switchView = switchView;

    }

    @Override
    public CardView getRoot() {

        return rootView;

    }

    /**
     * Each id is assigned before its search, so when a child is absent the message names that
     * child. A root that is not a CardView throws ClassCastException at the cast.
     */
    public static SearchFormSwitchBinding bind(View view) {

        int id;

        missingId: {
        id = SearchFormViewIds.switchView;
        Switch switchView = ViewBindings.findChildViewById(view, id);
        if (switchView == null) {
            break missingId;
        }

        id = SearchFormViewIds.switchLabelView;
        TextView labelView = ViewBindings.findChildViewById(view, id);
        if (labelView == null) {
            break missingId;
        }

        return new SearchFormSwitchBinding((CardView) view, switchView, labelView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
