/*
 * Names the R.id values that the visits bindings look up. FragmentVisitsBinding uses imageView,
 * counter, fragmentContainer, toolbar and secondFragmentContainer. The received-list binding uses
 * emptyHeader, errorList, loader, membersList, paymentList and flipper.
 */
package net.jalvivia.android.activities.list.visits;

import net.jalvivia.android.R;

public final class VisitsViewIds {
    public static final int imageView = R.id.visits_contact_filter;
    public static final int counter = R.id.visits_counter;
    public static final int fragmentContainer = R.id.visits_list_container;
    public static final int toolbar = R.id.visits_toolbar;
    /**
     * Unlike the others, this is the promotion_message id. If it is absent from the visits list
     * layout, bind fails.
     */
    public static final int secondFragmentContainer = R.id.promotion_message;
    public static final int emptyHeader = R.id.visits_empty_header;
    public static final int emptyHeaderFragmentPlaceholder = R.id.visits_empty_feed;
    public static final int emptyHeaderView = R.id.visits_empty_header_view;
    public static final int errorList = R.id.visits_error_list;
    public static final int loader = R.id.visits_loader;
    public static final int membersList = R.id.visits_members_list;
    public static final int paymentList = R.id.visits_payment_list;
    public static final int flipper = R.id.visits_flipper;
}
