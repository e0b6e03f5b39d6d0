/*
 * Binds a ConstraintLayout row that must contain a SwitchMaterial, and keeps only the root.
 * ShimmerFilterBinding.bind calls it once for each of its nine switch rows.
 */
package net.jalvivia.android.contact.filter.home.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import net.jalvivia.android.contact.filter.home.FilterHomeIds;

public final class SwitchRowBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * The switch is required by bind but is not stored, so callers reach the row only through
     * root.
     */
    public SwitchRowBinding(ConstraintLayout root, SwitchMaterial switchMaterial) {
        this.root = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Only one child is required. When it is found, the root is cast to ConstraintLayout;
     * otherwise the exception names FilterHomeIds.switchMaterial.
     */
    public static SwitchRowBinding bind(View rootView) {
        int i = FilterHomeIds.switchMaterial;
        SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(rootView, i);
        if (switchMaterial != null) {
            return new SwitchRowBinding((ConstraintLayout) rootView, switchMaterial);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
