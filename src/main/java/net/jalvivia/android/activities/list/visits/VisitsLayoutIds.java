/*
 * Layout IDs: FragmentVisitsBinding.inflate inflates visitsListLayout, and
 * FragmentVisitsReceivedListBinding.inflate inflates visitsEmptyLayout.
 */
package net.jalvivia.android.activities.list.visits;

// Layout file
public final class VisitsLayoutIds {
    public final static int visitsListLayout;

    public final static int visitsEmptyLayout;

    static {
        visitsListLayout = 2131624251;
        visitsEmptyLayout = 2131624254;
    }
}
