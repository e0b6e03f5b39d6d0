/*
 * View binding for a place row: bind finds the two text views under a LinearLayout root and
 * throws, naming the first missing id. It has no inflate, so the caller inflates the row and
 * passes its root to bind.
 */
package net.jalvivia.android.algolia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.R;

public final class PlaceItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView localizedCityName;
    public final TextView countryName;

    private PlaceItemBinding(LinearLayout rootView, TextView localizedCityName, TextView countryName) {
        this.rootView = rootView;
        this.localizedCityName = localizedCityName;
        this.countryName = countryName;
    }

    public static PlaceItemBinding bind(View rootView) {
        // id tracks the current lookup, so the exception names the view that was not found.
        int id = R.id.localizedCityName;
        TextView localizedCityName = ViewBindings.findChildViewById(rootView, id);
        if (localizedCityName != null) {
            id = R.id.countryName;
            TextView countryName = ViewBindings.findChildViewById(rootView, id);
            if (countryName != null) {
                // Both views were found; the root is cast to LinearLayout, so a root of another
                // type throws ClassCastException.
                return new PlaceItemBinding((LinearLayout) rootView, localizedCityName, countryName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
