/*
 * Binds the slider layout by inflating it directly into a non-null parent, then searching parent
 * for two labels, a RangeSlider and two value TextViews. All five must be present for bind to
 * succeed. The binding exposes the slider, the two value views and parent as its root.
 */
package net.jalvivia.android.criteria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;

import java.util.Objects;

import net.jalvivia.android.criteria.CriteriaIds;
import net.jalvivia.android.criteria.CriteriaLayouts;

public final class CriteriaSliderBinding implements ViewBinding {
    public final View root;
    public final RangeSlider slider;
    public final TextView minValue;
    public final TextView maxValue;

    public CriteriaSliderBinding(View root, TextView minLabel, TextView maxLabel, RangeSlider slider, TextView minValue, TextView maxValue) {
        this.root = root;
        this.slider = slider;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public static CriteriaSliderBinding bind(View root) {
        // Lookup order is minLabel, maxLabel, slider, minValue, maxValue; the first missing one is
        // the one reported.
        int id = CriteriaIds.minLabel;
        TextView minLabel = (TextView) ViewBindings.findChildViewById(root, id);
        if (minLabel != null) {
            id = CriteriaIds.maxLabel;
            TextView maxLabel = (TextView) ViewBindings.findChildViewById(root, id);
            if (maxLabel != null) {
                id = CriteriaIds.slider;
                RangeSlider slider = (RangeSlider) ViewBindings.findChildViewById(root, id);
                if (slider != null) {
                    id = CriteriaIds.minValue;
                    TextView minValue = (TextView) ViewBindings.findChildViewById(root, id);
                    if (minValue != null) {
                        id = CriteriaIds.maxValue;
                        TextView maxValue = (TextView) ViewBindings.findChildViewById(root, id);
                        if (maxValue != null) {
                            // root here is whatever view bind received; through inflate it is
                            // parent, since the layout was added into it.
                            return new CriteriaSliderBinding(root, minLabel, maxLabel, slider, minValue, maxValue);
                        }
                    }
                }
            }
        }
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    public static CriteriaSliderBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent and no attach flag, LayoutInflater adds the inflated views to
        // parent, so they can be found from it right away.
        inflater.inflate(CriteriaLayouts.slider, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
