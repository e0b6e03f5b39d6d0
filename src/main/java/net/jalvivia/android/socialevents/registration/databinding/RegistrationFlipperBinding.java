/*
 * Binds the registration screen's ViewFlipper root together with its three sub-layouts: form,
 * error page and toolbar. inflate builds the view tree from RegistrationLayout.layoutId and hands
 * it to bind. bind finds each sub-layout's container and immediately runs that sub-binding's own
 * bind on it. A failure anywhere in that nesting therefore stops the whole binding.
 */
package net.jalvivia.android.socialevents.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.socialevents.registration.RegistrationIds;
import net.jalvivia.android.socialevents.registration.RegistrationLayout;

public final class RegistrationFlipperBinding implements ViewBinding {
    public final ViewFlipper rootView;

    public final RegistrationFormBinding formBinding;

    public final RegistrationErrorBinding errorBinding;

    public final RegistrationToolbarBinding toolbarBinding;

    /**
     * Refers to the same ViewFlipper as rootView, since bind passes the root for both constructor
     * arguments.
     */
    public final ViewFlipper flipper;

    public RegistrationFlipperBinding(
            final ViewFlipper rootView,
            final RegistrationFormBinding formBinding,
            final RegistrationErrorBinding errorBinding,
            final RegistrationToolbarBinding toolbarBinding,
            final ViewFlipper flipper
    ) {
        this.rootView = rootView;
        this.formBinding = formBinding;
        this.errorBinding = errorBinding;
        this.toolbarBinding = toolbarBinding;
        this.flipper = flipper;
    }

    @Override
    @NonNull
    public ViewFlipper getRoot() {
        return rootView;
    }

    @NonNull
    public static RegistrationFlipperBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The view is inflated with attachToParent false, so the inflater uses parent only for
        // layout parameters; it is then added explicitly when requested, before binding.
        final View root = inflater.inflate(RegistrationLayout.layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RegistrationFlipperBinding bind(@NonNull final View view) {

        // Each sub-binding is built as soon as its container is found, so a container missing its
        // own views throws from that child's bind; for example, a form lacking its submit button
        // reports RegistrationIds.submitButton before registrationError is ever searched.
        int id = RegistrationIds.registrationForm;
        final View binding = ViewBindings.findChildViewById(view, id);
        if (binding != null) {
            final RegistrationFormBinding formBinding = RegistrationFormBinding.bind(binding);
            id = RegistrationIds.registrationError;
            final View binding2 = ViewBindings.findChildViewById(view, id);
            if (binding2 != null) {
                final RegistrationErrorBinding errorBinding = RegistrationErrorBinding.bind(binding2);
                id = RegistrationIds.registrationToolbar;
                final View binding3 = ViewBindings.findChildViewById(view, id);
                if (binding3 != null) {
                    final RegistrationToolbarBinding toolbarBinding = RegistrationToolbarBinding.bind(binding3);
                    final ViewFlipper rootView;
                    // rootView is assigned inside the argument list, so the same ViewFlipper
                    // becomes both the root and the flipper field; a root of another type throws
                    // ClassCastException here.
                    return new RegistrationFlipperBinding(rootView = (ViewFlipper) view, formBinding, errorBinding, toolbarBinding, rootView);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
        );
    }
}
