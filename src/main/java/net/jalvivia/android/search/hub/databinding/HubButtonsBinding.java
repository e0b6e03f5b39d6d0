/*
 * Wraps a view tree holding an action image button and two text views, giving typed access to
 * them. Callers pass an already inflated root to bind, which looks up each child by ID in a fixed
 * order and either builds the binding or throws naming the first ID it could not find; the
 * constructor only stores what it is given.
 */
package net.jalvivia.android.search.hub.databinding;

import android.view.View;

public final class HubButtonsBinding implements androidx.viewbinding.ViewBinding {

    public final View rootView;

    public HubButtonsBinding(
            View rootView,
            android.widget.ImageButton hubIdActionButton,
            android.widget.TextView hubIdFirstText,
            android.widget.TextView hubIdSecondText) {
        this.rootView = rootView;
        this.actionButton = hubIdActionButton;
        this.firstTextView = hubIdFirstText;
        this.secondTextView = hubIdSecondText;
    }

    @Override
    public android.view.View getRoot() {
        return rootView;
    }

    /**
     * The action button.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdActionButton}
     */
    public final android.widget.ImageButton actionButton;

    /**
     * The first text view.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdFirstText}
     */
    public final android.widget.TextView firstTextView;

    /**
     * The second text view.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdSecondText}
     */
    public final android.widget.TextView secondTextView;

    /**
     * The labeled block is a jump target: each step sets id before searching, so a break leaves id
     * holding the ID that was missing. A view found under an ID but of another class fails with
     * ClassCastException at the assignment, not as a missing view.
     */
    public static HubButtonsBinding bind(View rootView) {
        int id;
        missingId: {
            id = net.jalvivia.android.search.hub.HubViewIds.hubIdActionButton;
            android.widget.ImageButton hubIdActionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubIdActionButton == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdFirstText;
            android.widget.TextView hubIdFirstText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubIdFirstText == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdSecondText;
            android.widget.TextView hubIdSecondText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hubIdSecondText == null) {
                break missingId;
            }

            return new HubButtonsBinding(rootView,  hubIdActionButton, hubIdFirstText, hubIdSecondText);
        }
        // For example, if the action button is found but the first text is not, id is still
        // hubIdFirstText here and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
