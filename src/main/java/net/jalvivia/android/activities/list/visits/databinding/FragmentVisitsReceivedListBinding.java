/*
 * Binds a view tree inflated from VisitsLayoutIds.visitsEmptyLayout to typed fields for its empty
 * header, error list, members list, payment list and view flipper. inflate creates the view and
 * passes it to bind, which looks up six required children in a fixed order. bind wraps the header
 * in VisitsEmptyHeaderBinding, so the header's own children are checked too. The first lookup that
 * returns null stops the chain, and the exception names that view's resource; getRoot returns the
 * bound CoordinatorLayout.
 */
package net.jalvivia.android.activities.list.visits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.list.visits.VisitsLayoutIds;
import net.jalvivia.android.activities.list.visits.VisitsViewIds;
import net.jalvivia.android.members.list.ui.ErrorListLayout;
import net.jalvivia.android.members.list.ui.LoaderLayout;
import net.jalvivia.android.members.list.ui.MembersListLayout;
import net.jalvivia.android.members.list.ui.PaymentWithListLayout;

public final class FragmentVisitsReceivedListBinding implements ViewBinding {
    public final CoordinatorLayout root;

    public final VisitsEmptyHeaderBinding emptyHeader;
    public final ErrorListLayout errorList;
    public final MembersListLayout membersList;
    public final PaymentWithListLayout paymentList;
    public final ViewFlipper flipper;

    public FragmentVisitsReceivedListBinding(CoordinatorLayout rootView, VisitsEmptyHeaderBinding emptyHeader,
            ErrorListLayout errorList, LoaderLayout loader, MembersListLayout membersList,
            PaymentWithListLayout paymentList, ViewFlipper flipper) {
        this.root = rootView;
        this.emptyHeader = emptyHeader;
        this.errorList = errorList;
        this.membersList = membersList;
        this.paymentList = paymentList;
        this.flipper = flipper;
    }

    @NonNull
    public static FragmentVisitsReceivedListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so at the exception it is the ID of the first
        // missing view. For example, with the header, error list and loader present but no members
        // list, the message names VisitsViewIds.membersList.
        int id = VisitsViewIds.emptyHeader;
        View emptyHeaderId = ViewBindings.findChildViewById(rootView, id);
        if (emptyHeaderId != null) {
            // VisitsEmptyHeaderBinding.bind throws if the placeholder or empty header view inside
            // the header is missing, before the error list is ever searched.
            VisitsEmptyHeaderBinding emptyHeader = VisitsEmptyHeaderBinding.bind(emptyHeaderId);
            id = VisitsViewIds.errorList;
            ErrorListLayout errorList = ViewBindings.findChildViewById(rootView, id);
            if (errorList != null) {
                id = VisitsViewIds.loader;
                LoaderLayout loader = ViewBindings.findChildViewById(rootView, id);
                if (loader != null) {
                    id = VisitsViewIds.membersList;
                    MembersListLayout membersList = ViewBindings.findChildViewById(rootView, id);
                    if (membersList != null) {
                        id = VisitsViewIds.paymentList;
                        PaymentWithListLayout paymentList = ViewBindings.findChildViewById(rootView, id);
                        if (paymentList != null) {
                            id = VisitsViewIds.flipper;
                            ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
                            if (flipper != null) {
                                // The cast requires the root element to be a CoordinatorLayout, or
                                // it throws ClassCastException.
                                return new FragmentVisitsReceivedListBinding((CoordinatorLayout) rootView, emptyHeader, errorList, loader, membersList, paymentList, flipper);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the resource name of the ID left in id goes into the
        // message, and an unknown ID makes getResourceName throw instead.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static FragmentVisitsReceivedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        int layoutId = VisitsLayoutIds.visitsEmptyLayout;
        // Inflated without attaching so the parent only supplies layout params. The view is then
        // added by hand when asked, which throws NullPointerException if parent is null.
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
