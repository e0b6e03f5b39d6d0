/*
 * Checks that a card holds its switch and label views, then wraps the card together with its
 * switch. It has no inflate of its own, so it is built from a view already in a layout, such as
 * the one SearchFormBinding finds under secondSwitchBlock.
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
 * View binding for the second switch card of the search form.
 */
public final class SearchFormSecondSwitchBinding implements ViewBinding {

    public final CardView rootView;

    public final Switch switchView;

    public SearchFormSecondSwitchBinding(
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
     * Throws NullPointerException naming the first absent child, or ClassCastException if view is
     * not a CardView. Both children must be present for it to return.
     */
    public static SearchFormSecondSwitchBinding bind(View view) {

        int id;

        missingId: {
        id = SearchFormViewIds.secondSwitchView;
        Switch switchView = ViewBindings.findChildViewById(view, id);
        if (switchView == null) {
            break missingId;
        }

        id = SearchFormViewIds.secondSwitchLabelView;
        TextView labelView = ViewBindings.findChildViewById(view, id);
        if (labelView == null) {
            break missingId;
        }

        return new SearchFormSecondSwitchBinding((CardView) view, switchView, labelView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
