/*
 * Binds a CardView layout containing a button, a title text, three Material chips and a
 * FlexboxLayout. bind requires all six children plus a CardView root, checking them in a fixed
 * order and throwing with the resource name of the first missing ID; the resulting binding exposes
 * the root, the title and the chips as final fields.
 */
package net.jalvivia.android.search.hub.databinding;

import android.view.View;

public final class HubChipsBinding implements androidx.viewbinding.ViewBinding {

    public final androidx.cardview.widget.CardView rootView;

    /**
     * Takes every view bind found, in lookup order, with hubChips being the root itself cast to
     * CardView.
     */
    public HubChipsBinding(
            androidx.cardview.widget.CardView rootView,
            android.widget.Button buttonView,
            androidx.cardview.widget.CardView hubChips,
            android.widget.TextView textView,
            com.google.android.material.chip.Chip firstChip,
            com.google.android.material.chip.Chip secondChip,
            com.google.android.flexbox.FlexboxLayout flexboxLayout,
            com.google.android.material.chip.Chip thirdChip) {
        this.rootView = rootView;
        this.titleText = textView;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.thirdChip = thirdChip;
    }

    @Override
    public androidx.cardview.widget.CardView getRoot() {
        return rootView;
    }

    /**
     * The title.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdTitle}
     */
    public final android.widget.TextView titleText;

    /**
     * The first chip.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdFirstChip}
     */
    public final com.google.android.material.chip.Chip firstChip;

    /**
     * The second chip.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdSecondChip}
     */
    public final com.google.android.material.chip.Chip secondChip;

    /**
     * The third chip.
     *
     * <p>ID:
     * {@link net.jalvivia.android.search.hub.HubViewIds#hubIdThirdChip}
     */
    public final com.google.android.material.chip.Chip thirdChip;

    /**
     * Lookup order decides which ID is reported: button, title, first chip, second chip, flexbox,
     * third chip. If both the second chip and the flexbox are missing, the message names the
     * second chip, because the first break wins.
     */
    public static HubChipsBinding bind(View rootView) {
        int id;
        missingId: {
            id = net.jalvivia.android.search.hub.HubViewIds.hubIdButton;
            android.widget.Button buttonView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonView == null) {
                break missingId;
            }

            // The root is cast here rather than looked up, so a root that is not a CardView throws
            // ClassCastException only after the button was found, and a missing button is still
            // reported as a missing ID first.
            androidx.cardview.widget.CardView hubChips = (androidx.cardview.widget.CardView) rootView;
            id = net.jalvivia.android.search.hub.HubViewIds.hubIdTitle;
            android.widget.TextView textView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdFirstChip;
            com.google.android.material.chip.Chip firstChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstChip == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdSecondChip;
            com.google.android.material.chip.Chip secondChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondChip == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdFlexbox;
            com.google.android.flexbox.FlexboxLayout flexboxLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = net.jalvivia.android.search.hub.HubViewIds.hubIdThirdChip;
            // The third chip is searched after the flexbox, so a layout lacking both reports only
            // the flexbox.
            com.google.android.material.chip.Chip thirdChip = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (thirdChip == null) {
                break missingId;
            }

            return new HubChipsBinding((androidx.cardview.widget.CardView) rootView, buttonView, hubChips, textView,  firstChip, secondChip, flexboxLayout, thirdChip);
        }
        // getResourceName turns the int ID into its package:type/entry name for the message, and
        // itself throws Resources.NotFoundException if the ID is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
