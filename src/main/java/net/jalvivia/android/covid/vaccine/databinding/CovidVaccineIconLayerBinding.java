/*
 * View binding for the vaccine icon layer layout, whose root is an IconLayer and which binds no
 * child views. inflate builds the view and wraps it, and getRoot hands back that same IconLayer.
 */
package net.jalvivia.android.covid.vaccine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.R;
import net.jalvivia.android.design.IconLayer;

public final class CovidVaccineIconLayerBinding implements ViewBinding {

    @NonNull
    private final IconLayer rootView;

    private CovidVaccineIconLayerBinding(@NonNull IconLayer rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public IconLayer getRoot() {
        return rootView;
    }

    @NonNull
    public static CovidVaccineIconLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, so parent only supplies layout params; attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.covid_vaccine_icon_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout's root is not an IconLayer.
        return new CovidVaccineIconLayerBinding((IconLayer) root);
    }
}
