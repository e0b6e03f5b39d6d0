/*
 * Binds a single-view layout whose root is a RegformTextValidationLayout. With no child lookups,
 * bind only checks for null, casts, and passes the same view as both constructor arguments.
 * inflate builds the layout detached, optionally adds it to the parent, then calls bind.
 */
package net.jalvivia.android.reg.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.reg.form.FormLayouts;
import net.jalvivia.android.reg.form.screen.RegformTextValidationLayout;

public final class RegformTextValidationBinding implements ViewBinding {
    public final RegformTextValidationLayout rootView;
    /**
     * After bind this is the same reference as rootView, so either field reaches the same view.
     */
    public final RegformTextValidationLayout validationLayout;

    public RegformTextValidationBinding(RegformTextValidationLayout rootView, RegformTextValidationLayout validationLayout) {
        this.rootView = rootView;
        this.validationLayout = validationLayout;
    }

    /**
     * A null view gives NullPointerException with the message rootView; a view of another type
     * fails the cast with ClassCastException.
     */
    public static RegformTextValidationBinding bind(View view) {
        if (view != null) {
            RegformTextValidationLayout regformTextValidationLayout = (RegformTextValidationLayout) view;
            return new RegformTextValidationBinding(regformTextValidationLayout, regformTextValidationLayout);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Inflates with attachToParent false and adds the view by hand, so bind gets the layout root
     * rather than the parent. If attachToParent is true, viewGroup must be non-null.
     */
    public static RegformTextValidationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(FormLayouts.regformTextValidation, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns rootView, typed as RegformTextValidationLayout.
     */
    @Override
    public RegformTextValidationLayout getRoot() {
        return this.rootView;
    }
}
