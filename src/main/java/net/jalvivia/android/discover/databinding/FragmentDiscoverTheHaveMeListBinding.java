/*
 * Binds a LinearLayout list screen containing a header card, an empty-state card, a horizontal
 * list, an error view, description and title texts, and a ViewFlipper. bind() binds the header
 * section through DiscoverHeaderCardBinding.bind first, then looks up the remaining children by ID
 * in order, throwing with the first missing resource name. inflate() inflates the list layout and
 * passes the result to bind().
 */
package net.jalvivia.android.discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.design.ErrorView;
import net.jalvivia.android.discover.DiscoverLayouts;
import net.jalvivia.android.discover.DiscoverViewIds;
import net.jalvivia.android.discover.ui.custom.DiscoverEmptyHorizontalCardView;
import net.jalvivia.android.discover.ui.lists.horizontal.DiscoverHorizontalListView;

public final class FragmentDiscoverTheHaveMeListBinding implements ViewBinding {
    public final ErrorView errorView;
    public final ViewFlipper flipper;
    public final DiscoverHeaderCardBinding headerSection;
    public final LinearLayout root;
    /**
     * Holds the view found under listTitle, not the one under listDescription.
     */
    public final TextView textView;

    /**
     * bind passes the root twice, as the first and seventh arguments, and puts the description
     * before the title, so textView2 is the description and textView3 the title.
     */
    public FragmentDiscoverTheHaveMeListBinding(LinearLayout linearLayout, DiscoverHeaderCardBinding discoverHeaderCardBinding, DiscoverEmptyHorizontalCardView discoverEmptyHorizontalCardView, DiscoverHorizontalListView discoverHorizontalListView, ErrorView errorView2, TextView textView2, LinearLayout linearLayout2, TextView textView3, ViewFlipper viewFlipper) {
        this.root = linearLayout;
        this.headerSection = discoverHeaderCardBinding;
        this.errorView = errorView2;
        this.textView = textView3;
        this.flipper = viewFlipper;
    }

    public static FragmentDiscoverTheHaveMeListBinding bind(View view) {
        int i = DiscoverViewIds.headerSection;
        View headerView = ViewBindings.findChildViewById(view, i);
        if (headerView != null) {
            // A header layout missing one of its children throws from the nested bind with the
            // header's own ID before any of the list's children are checked.
            DiscoverHeaderCardBinding bind = DiscoverHeaderCardBinding.bind(headerView);
            // Uses the same emptyCard ID as the feed layout, so this layout's empty card has to
            // carry that ID for the lookup to find it.
            i = DiscoverViewIds.emptyCard;
            DiscoverEmptyHorizontalCardView discoverEmptyHorizontalCardView = (DiscoverEmptyHorizontalCardView) ViewBindings.findChildViewById(view, i);
            if (discoverEmptyHorizontalCardView != null) {
                i = DiscoverViewIds.horizontalList;
                DiscoverHorizontalListView discoverHorizontalListView = (DiscoverHorizontalListView) ViewBindings.findChildViewById(view, i);
                if (discoverHorizontalListView != null) {
                    i = DiscoverViewIds.listErrorView;
                    ErrorView errorView2 = (ErrorView) ViewBindings.findChildViewById(view, i);
                    if (errorView2 != null) {
                        i = DiscoverViewIds.listDescription;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            // The root is cast between the description and title lookups, so a
                            // root that is not a LinearLayout throws ClassCastException only after
                            // the description has been found and before listTitle is checked.
                            LinearLayout linearLayout = (LinearLayout) view;
                            i = DiscoverViewIds.listTitle;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = DiscoverViewIds.listFlipper;
                                ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, i);
                                if (viewFlipper != null) {
                                    return new FragmentDiscoverTheHaveMeListBinding(linearLayout, bind, discoverEmptyHorizontalCardView, discoverHorizontalListView, errorView2, textView2, linearLayout, textView3, viewFlipper);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the outer lookup that returned null, such as listFlipper when everything else
        // exists.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FragmentDiscoverTheHaveMeListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached, then added when attachToParent is true. A null viewGroup must come
        // with attachToParent false.
        View inflate = layoutInflater.inflate(DiscoverLayouts.listLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
