/*
 * Wraps the event detail content view and exposes its children as typed public fields.
 * FragmentEventDetailBinding.bind locates the view by EventDetailIds.contentId and calls bind
 * here. bind requires twenty children in a fixed order, nesting each lookup inside the previous
 * success, and throws NullPointerException with the resource name of the first missing id. Unlike
 * EventDetailAltContentBinding, it keeps every looked-up child except spacing, and it does not
 * look up the leading and trailing icons. The root ScrollView is stored twice, as rootView and
 * contentScroll.
 */
package net.jalvivia.android.socialevents.detail.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

import net.jalvivia.android.design.CenteredToolbar;
import net.jalvivia.android.design.ListItemView;
import net.jalvivia.android.discover.ui.lists.horizontal.DiscoverHorizontalListView;
import net.jalvivia.android.socialevents.detail.EventDetailIds;

public final class EventDetailContentBinding implements ViewBinding {
    public final ShapeableImageView avatarImage;
    public final TextView actionText;
    public final TextView captionText;
    public final Chip chip;
    public final TextView dateText;
    public final TextView emptyText;
    public final TextView footerText;
    public final TextView priceText;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Same object as contentScroll when built by bind, since both come from the one cast of the
     * root.
     */
    public final ScrollView rootView;
    public final DiscoverHorizontalListView firstList;
    public final DiscoverHorizontalListView secondList;
    public final ListItemView primaryItem;
    public final ListItemView secondaryItem;
    public final ListItemView infoItemA;
    public final ListItemView infoItemB;
    public final ImageView locationIcon;
    /**
     * Not a child lookup: bind casts the root itself, so this is also the view getRoot returns.
     */
    public final ScrollView contentScroll;
    /**
     * Typed as a plain View because bind looks it up without a cast.
     */
    public final View divider;
    public final CenteredToolbar toolbar;

    /**
     * Parameter order follows bind's lookup order, with the root first and contentScroll inserted
     * after priceText. spacing is the only parameter with no field and is dropped.
     */
    public EventDetailContentBinding(ScrollView rootView, DiscoverHorizontalListView firstList, TextView titleText, TextView subtitleText, Space spacing, Chip chip, ListItemView primaryItem, TextView captionText, ListItemView secondaryItem, TextView dateText, ImageView locationIcon, ShapeableImageView avatarImage, ListItemView infoItemA, ListItemView infoItemB, TextView priceText, ScrollView contentScroll, View divider, TextView footerText, CenteredToolbar toolbar, DiscoverHorizontalListView secondList, TextView emptyText, TextView actionText) {
        this.rootView = rootView;
        this.firstList = firstList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.chip = chip;
        this.primaryItem = primaryItem;
        this.captionText = captionText;
        this.secondaryItem = secondaryItem;
        this.dateText = dateText;
        this.locationIcon = locationIcon;
        this.avatarImage = avatarImage;
        this.infoItemA = infoItemA;
        this.infoItemB = infoItemB;
        this.priceText = priceText;
        this.contentScroll = contentScroll;
        this.divider = divider;
        this.footerText = footerText;
        this.toolbar = toolbar;
        this.secondList = secondList;
        this.emptyText = emptyText;
        this.actionText = actionText;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Requires rootView to be a ScrollView, since it is cast partway through the chain.
     * findChildViewById searches only the children of rootView, so none of the twenty ids may be
     * on the root itself.
     */
    public static EventDetailContentBinding bind(View rootView) {
        // id is reassigned before each lookup so the throw below can report the one that failed.
        // For example, with every view present except footerText, id ends as
        // EventDetailIds.footerText.
        int id = EventDetailIds.firstList;
        // A view with the right id but the wrong class fails its cast with ClassCastException and
        // never reaches the missing-id message.
        DiscoverHorizontalListView firstList = (DiscoverHorizontalListView) ViewBindings.findChildViewById(rootView, id);
        if (firstList != null) {
            id = EventDetailIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = EventDetailIds.subtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = EventDetailIds.spacing;
                    // The Space must be present to pass, but it is not kept in a field.
                    Space spacing = (Space) ViewBindings.findChildViewById(rootView, id);
                    if (spacing != null) {
                        id = EventDetailIds.chip;
                        Chip chip = (Chip) ViewBindings.findChildViewById(rootView, id);
                        if (chip != null) {
                            id = EventDetailIds.primaryItem;
                            ListItemView primaryItem = (ListItemView) ViewBindings.findChildViewById(rootView, id);
                            if (primaryItem != null) {
                                id = EventDetailIds.captionText;
                                TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (captionText != null) {
                                    id = EventDetailIds.secondaryItem;
                                    ListItemView secondaryItem = (ListItemView) ViewBindings.findChildViewById(rootView, id);
                                    if (secondaryItem != null) {
                                        id = EventDetailIds.dateText;
                                        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (dateText != null) {
                                            id = EventDetailIds.locationIcon;
                                            ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (locationIcon != null) {
                                                id = EventDetailIds.avatarImage;
                                                // ShapeableImageView is narrower than ImageView, so
                                                // a plain ImageView under this id fails the cast.
                                                ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (avatarImage != null) {
                                                    id = EventDetailIds.infoItemA;
                                                    ListItemView infoItemA = (ListItemView) ViewBindings.findChildViewById(rootView, id);
                                                    if (infoItemA != null) {
                                                        id = EventDetailIds.infoItemB;
                                                        ListItemView infoItemB = (ListItemView) ViewBindings.findChildViewById(rootView, id);
                                                        if (infoItemB != null) {
                                                            id = EventDetailIds.priceText;
                                                            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (priceText != null) {
                                                                // This cast runs before the divider lookup, so a
                                                                // root that is not a ScrollView fails here with
                                                                // ClassCastException once the first fourteen lookups
                                                                // have passed.
                                                                ScrollView contentScroll = (ScrollView) rootView;
                                                                id = EventDetailIds.divider;
                                                                // Untyped lookup, so any view with this id is
                                                                // accepted.
                                                                View divider = ViewBindings.findChildViewById(rootView, id);
                                                                if (divider != null) {
                                                                    id = EventDetailIds.footerText;
                                                                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (footerText != null) {
                                                                        id = EventDetailIds.toolbar;
                                                                        CenteredToolbar toolbar = (CenteredToolbar) ViewBindings.findChildViewById(rootView, id);
                                                                        if (toolbar != null) {
                                                                            id = EventDetailIds.secondList;
                                                                            DiscoverHorizontalListView secondList = (DiscoverHorizontalListView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (secondList != null) {
                                                                                id = EventDetailIds.emptyText;
                                                                                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (emptyText != null) {
                                                                                    id = EventDetailIds.actionText;
                                                                                    TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (actionText != null) {
                                                                                        // contentScroll is passed both as the root and as
                                                                                        // the contentScroll argument, making the two fields
                                                                                        // one object.
                                                                                        return new EventDetailContentBinding(contentScroll, firstList, titleText, subtitleText, spacing, chip, primaryItem, captionText, secondaryItem, dateText, locationIcon, avatarImage, infoItemA, infoItemB, priceText, contentScroll, divider, footerText, toolbar, secondList, emptyText, actionText);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs when any lookup returned null. getResourceName maps the stored id to its resource
        // name for the message and throws Resources.NotFoundException itself if id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
