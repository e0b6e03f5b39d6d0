/*
 * Wraps a layout whose root is itself a RegformTextValidationLayout, so there are no children to
 * look up. inflate creates the view unattached and adds it to the parent only when asked. bind
 * casts the root and stores it in both fields.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.reg.form.FormLayouts;
import net.jalvivia.android.reg.form.screen.RegformTextValidationLayout;

public final class RegformSimpleValidationBinding implements ViewBinding {
    public final RegformTextValidationLayout rootView;
    /**
     * Holds the same reference as rootView when built by bind.
     */
    public final RegformTextValidationLayout validationLayout;

    public RegformSimpleValidationBinding(RegformTextValidationLayout rootView, RegformTextValidationLayout validationLayout) {
        this.rootView = rootView;
        this.validationLayout = validationLayout;
    }

    /**
     * A null input throws NullPointerException with the message rootView; a root of any other type
     * throws ClassCastException at the cast.
     */
    public static RegformSimpleValidationBinding bind(View view) {
        if (view != null) {
            RegformTextValidationLayout regformTextValidationLayout = (RegformTextValidationLayout) view;
            return new RegformSimpleValidationBinding(regformTextValidationLayout, regformTextValidationLayout);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * attachToRoot is false, and the view is added manually only when attachToParent is true, which needs a
     * non-null viewGroup.
     */
    public static RegformSimpleValidationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(FormLayouts.regformSimpleValidation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the stored root, typed as RegformTextValidationLayout.
     */
    @Override
    public RegformTextValidationLayout getRoot() {
        return this.rootView;
    }
}
