/*
 * Wraps a CardView whose content comes from an included layout, bound in turn by HubGroupBinding
 * so the card exposes that nested binding instead of its raw view.
 */
package net.jalvivia.android.search.hub.databinding;

import android.view.View;

public final class HubCardBinding implements androidx.viewbinding.ViewBinding {

    public final androidx.cardview.widget.CardView rootView;

    public HubCardBinding(
            androidx.cardview.widget.CardView rootView,
            HubGroupBinding incIdIncludedContent) {
        this.rootView = rootView;
        this.includedContent = incIdIncludedContent;
    }

    @Override
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    /**
     * Included content.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdIncludedContent}
     */
    public final HubGroupBinding includedContent;

    public static HubCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = net.jalvivia.android.search.hub.HubViewIds.hubIdIncludedContent;
            View incIdIncludedContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (incIdIncludedContent == null) {
                break missingId;
            }
            // Delegating here means a missing group ID inside the included layout is reported by
            // HubGroupBinding's own exception, and the included root must be a ConstraintLayout.
            HubGroupBinding includedContent = HubGroupBinding.bind(incIdIncludedContent);

            // The card root is cast only after the lookups, so a root of another class surfaces as
            // ClassCastException rather than as a missing-ID error.
            return new HubCardBinding((androidx.cardview.widget.CardView) rootView, includedContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
