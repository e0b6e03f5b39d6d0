/*
 * Binds the picker layout by inflating it straight into a required parent and then finding the
 * PickerView under that parent. As a result, the binding's root is the parent itself rather than a
 * newly inflated view.
 */
package net.jalvivia.android.criteria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import net.jalvivia.android.criteria.CriteriaIds;
import net.jalvivia.android.criteria.CriteriaLayouts;
import net.jalvivia.android.picker.PickerView;

public final class CriteriaPickerBinding implements ViewBinding {
    public final View root;
    public final PickerView picker;

    public CriteriaPickerBinding(View root, PickerView picker) {
        this.root = root;
        this.picker = picker;
    }

    public static CriteriaPickerBinding bind(View root) {
        int id = CriteriaIds.picker;
        PickerView picker = (PickerView) ViewBindings.findChildViewById(root, id);
        // A missing picker throws a NullPointerException naming the resource of
        // CriteriaIds.picker.
        if (picker == null) {
            String resName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }
        return new CriteriaPickerBinding(root, picker);
    }

    public static CriteriaPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A parent is mandatory here because the inflated views are added into it and the
        // binding's root is that parent.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(CriteriaLayouts.picker, parent);
        return bind(parent);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
