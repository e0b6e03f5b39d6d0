/*
 * Inflates or binds the list screen, a LinearLayout with an included header, error, loader and
 * members layouts, an included footer, a centered toolbar and a ViewFlipper. bind finds each child
 * in a fixed order and hands the two included views to ListEmptyBinding and ListFooterBinding, so
 * a failure inside either is thrown from that nested bind with its own ID. inflate loads
 * listLayoutScreen and always ends in bind.
 */
package net.jalvivia.android.search.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.jalvivia.android.search.list.ListLayouts;

public final class ListScreenBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootView;

    public ListScreenBinding(
            LinearLayout rootView,
            ListEmptyBinding listIdHeader,
            net.jalvivia.android.members.list.ui.ErrorListLayout listIdErrorLayout,
            net.jalvivia.android.members.list.ui.LoaderLayout listIdLoaderLayout,
            net.jalvivia.android.members.list.ui.MembersListLayout listIdMembersLayout,
            ListFooterBinding listIdFooter,
            net.jalvivia.android.design.CenteredToolbar listIdToolbar,
            android.widget.ViewFlipper listIdViewFlipper) {
        this.rootView = rootView;
        this.headerBinding = listIdHeader;
        this.errorLayout = listIdErrorLayout;
        this.membersLayout = listIdMembersLayout;
        this.footerBinding = listIdFooter;
        this.toolbar = listIdToolbar;
        this.viewFlipper = listIdViewFlipper;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Included header content.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.list.ListIds#listIdHeader}
     */
    public final ListEmptyBinding headerBinding;

    /**
     * The layout shown on error.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.list.ListIds#listIdErrorLayout}
     */
    public final net.jalvivia.android.members.list.ui.ErrorListLayout errorLayout;

    /**
     * The layout to display a member list.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.list.ListIds#listIdMembersLayout}
     */
    public final net.jalvivia.android.members.list.ui.MembersListLayout membersLayout;


    /**
     * Included footer content.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.list.ListIds#listIdFooter}
     */
    public final ListFooterBinding footerBinding;

    /**
     * The toolbar of the screen.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.list.ListIds#listIdToolbar}
     */
    public final net.jalvivia.android.design.CenteredToolbar toolbar;

    /**
     * The view flipper.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.list.ListIds#listIdViewFlipper}
     */
    public final android.widget.ViewFlipper viewFlipper;

    public static ListScreenBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added by hand, so bind receives the layout's own
        // root rather than parent; attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(ListLayouts.listLayoutScreen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Order decides which error surfaces: header, error layout, loader, members layout, footer,
     * toolbar, view flipper. A missing toolbar is only reported once the header and footer have
     * both been bound successfully.
     */
    public static ListScreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = net.jalvivia.android.search.list.ListIds.listIdHeader;
            View headerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // The nested bind runs before the error layout lookup, so an EmptyView missing inside
            // the header is reported, as listIdEmpty, ahead of a missing error layout; a header
            // that is not a ScrollView throws ClassCastException from there.
            ListEmptyBinding listIdHeader = ListEmptyBinding.bind(headerView);

            id = net.jalvivia.android.search.list.ListIds.listIdErrorLayout;
            net.jalvivia.android.members.list.ui.ErrorListLayout listIdErrorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listIdErrorLayout == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.list.ListIds.listIdLoaderLayout;
            net.jalvivia.android.members.list.ui.LoaderLayout listIdLoaderLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listIdLoaderLayout == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.list.ListIds.listIdMembersLayout;
            net.jalvivia.android.members.list.ui.MembersListLayout listIdMembersLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listIdMembersLayout == null) {
                break missingId;
            }

            // The footer is looked up on the screen root, and ListFooterBinding then searches for
            // its children only within that footer view.
            id = net.jalvivia.android.search.list.ListIds.listIdFooter;
            View footerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerView == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates unchanged out of this method; the
            // missing-ID handling below covers only this method's own lookups.
            ListFooterBinding listIdFooter = ListFooterBinding.bind(footerView);

            id = net.jalvivia.android.search.list.ListIds.listIdToolbar;
            net.jalvivia.android.design.CenteredToolbar listIdToolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listIdToolbar == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.list.ListIds.listIdViewFlipper;
            android.widget.ViewFlipper listIdViewFlipper = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (listIdViewFlipper == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, after all seven lookups and both nested binds have
            // succeeded.
            return new ListScreenBinding((android.widget.LinearLayout) rootView, listIdHeader, listIdErrorLayout, listIdLoaderLayout, listIdMembersLayout,  listIdFooter, listIdToolbar, listIdViewFlipper);
        }
        // For example, if the loader layout is absent, the header has already been bound, id holds
        // listIdLoaderLayout, and the message names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
