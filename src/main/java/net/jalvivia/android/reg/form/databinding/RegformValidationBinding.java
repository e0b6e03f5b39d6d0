/*
 * Wraps a layout whose root is a RegformTextValidationLayout and needs no child lookups. inflate
 * produces the view detached, adds it to viewGroup only if attachToParent is true, and hands it to
 * bind. bind null-checks and casts the view, then stores that one view in both fields.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.reg.form.FormLayouts;
import net.jalvivia.android.reg.form.screen.RegformTextValidationLayout;

public final class RegformValidationBinding implements ViewBinding {
    public final RegformTextValidationLayout rootView;
    /**
     * Set by bind to the same object as rootView.
     */
    public final RegformTextValidationLayout validationLayout;

    public RegformValidationBinding(RegformTextValidationLayout rootView, RegformTextValidationLayout validationLayout) {
        this.rootView = rootView;
        this.validationLayout = validationLayout;
    }

    /**
     * Throws NullPointerException with the message rootView for a null input; any view that is not
     * a RegformTextValidationLayout throws ClassCastException.
     */
    public static RegformValidationBinding bind(View view) {
        if (view != null) {
            RegformTextValidationLayout regformTextValidationLayout = (RegformTextValidationLayout) view;
            return new RegformValidationBinding(regformTextValidationLayout, regformTextValidationLayout);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * The view is inflated unattached and then added by hand only when attachToParent is true, which requires
     * viewGroup to be non-null.
     */
    public static RegformValidationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(FormLayouts.regformValidation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root stored at construction.
     */
    @Override
    public RegformTextValidationLayout getRoot() {
        return this.rootView;
    }
}
