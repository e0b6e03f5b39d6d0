/*
 * Inflates the picker layout straight into a given parent and finds the two PickerView children
 * there. Because the inflated views join the parent, bind runs on the parent, which becomes
 * rootView instead of a new view of its own.
 */
package net.jalvivia.android.search.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.picker.PickerView;
import net.jalvivia.android.search.form.SearchFormLayouts;
import net.jalvivia.android.search.form.SearchFormViewIds;

/**
 * View binding for the two pickers of the search form, inflated straight into a parent.
 */
public final class SearchFormPickersBinding implements ViewBinding {

    public final View rootView;

    public final PickerView firstPicker;

    public final PickerView secondPicker;

    public SearchFormPickersBinding(
            View rootView,
            PickerView firstPicker,
            PickerView secondPicker) {

        this.rootView = rootView;

        this.firstPicker = firstPicker;

        this.secondPicker = secondPicker;

    }

    @Override
    public View getRoot() {

        return rootView;

    }

    /**
     * Fails on the first absent picker with a NullPointerException that names its resource. id is
     * set before each search so that the message names the right picker.
     */
    public static SearchFormPickersBinding bind(View view) {

        int id;

        missingId: {
        id = SearchFormViewIds.firstPicker;
        PickerView firstPicker = ViewBindings.findChildViewById(view, id);
        if (firstPicker == null) {
            break missingId;
        }

        id = SearchFormViewIds.secondPicker;
        PickerView secondPicker = ViewBindings.findChildViewById(view, id);
        if (secondPicker == null) {
            break missingId;
        }

        return new SearchFormPickersBinding(view, firstPicker, secondPicker);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SearchFormPickersBinding inflate(LayoutInflater inflater, ViewGroup parent) {

        // Checked first because the layout can only be inflated into a parent. A null parent fails
        // here with the message "parent" before any inflation happens.
        Objects.requireNonNull(parent, "parent");

        inflater.inflate(SearchFormLayouts.layoutPicker, parent);
        return bind(parent);

    }

}
