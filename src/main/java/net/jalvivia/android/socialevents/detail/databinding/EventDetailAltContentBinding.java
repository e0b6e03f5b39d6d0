/*
 * Checks that an event detail content view holds all twenty-two required children and wraps it as
 * a ViewBinding. It has no inflate method. FragmentEventDetailBinding.bind finds the view with
 * EventDetailIds.altContentId and passes it here. bind walks the ids in a fixed order, nesting
 * each lookup inside the previous success, and throws NullPointerException naming the first absent
 * id. Only the ScrollView root and the divider are stored in fields; the other twenty-one views
 * only decide whether binding succeeds.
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

public final class EventDetailAltContentBinding implements ViewBinding {
    public final ScrollView rootView;
    /**
     * divider is looked up untyped, so any view carrying EventDetailIds.divider satisfies the
     * check; it is the one child kept in a field.
     */
    public final View divider;

    /**
     * Parameters follow bind's lookup order with the root first. Only rootView and divider are
     * assigned, so exposing another child means adding both a field and an assignment here.
     */
    public EventDetailAltContentBinding(ScrollView rootView, DiscoverHorizontalListView firstList, TextView titleText, TextView subtitleText, Space spacing, Chip chip, ListItemView primaryItem, TextView captionText, ListItemView secondaryItem, TextView dateText, ImageView locationIcon, ShapeableImageView avatarImage, ImageView leadingIcon, ImageView trailingIcon, ListItemView infoItemA, ListItemView infoItemB, TextView priceText, View divider, TextView footerText, CenteredToolbar toolbar, DiscoverHorizontalListView secondList, TextView emptyText, TextView actionText) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    public ScrollView getRoot() {
        // Returns the view given to bind, cast to ScrollView there.
        return this.rootView;
    }

    /**
     * Precondition: rootView is a ScrollView whose descendants carry all twenty-two ids.
     * findChildViewById searches the children of rootView, not rootView itself, so none of these
     * ids may sit on the root.
     */
    public static EventDetailAltContentBinding bind(View rootView) {
        // Declared at method scope rather than in its branch; it is assigned only after the twenty
        // lookups before it have succeeded.
        TextView emptyText;
        // id is overwritten before each lookup, so when one fails it still holds the failing id.
        // For example, if the chip is absent, id equals EventDetailIds.chip and the message names
        // that resource.
        int id = EventDetailIds.firstList;
        // A view with the right id but the wrong class fails its cast with ClassCastException
        // instead of reaching the missing-id message.
        DiscoverHorizontalListView firstList = (DiscoverHorizontalListView) ViewBindings.findChildViewById(rootView, id);
        if (firstList != null) {
            id = EventDetailIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = EventDetailIds.subtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = EventDetailIds.spacing;
                    // The Space must exist and have the Space type to pass, though it is not kept.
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
                                                ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (avatarImage != null) {
                                                    id = EventDetailIds.leadingIcon;
                                                    // leadingIcon and trailingIcon are required here but
                                                    // not by EventDetailContentBinding.bind; they are
                                                    // the only difference between the two lookup
                                                    // sequences.
                                                    ImageView leadingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (leadingIcon != null) {
                                                        id = EventDetailIds.trailingIcon;
                                                        ImageView trailingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (trailingIcon != null) {
                                                            id = EventDetailIds.infoItemA;
                                                            ListItemView infoItemA = (ListItemView) ViewBindings.findChildViewById(rootView, id);
                                                            if (infoItemA != null) {
                                                                id = EventDetailIds.infoItemB;
                                                                ListItemView infoItemB = (ListItemView) ViewBindings.findChildViewById(rootView, id);
                                                                if (infoItemB != null) {
                                                                    id = EventDetailIds.priceText;
                                                                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (priceText != null) {
                                                                        id = EventDetailIds.divider;
                                                                        // Untyped lookup, so no cast can fail for this id.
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
                                                                                        // Assigns the method-scoped variable declared at the
                                                                                        // top of bind.
                                                                                        emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (emptyText != null) {
                                                                                            id = EventDetailIds.actionText;
                                                                                            TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (actionText != null) {
                                                                                                // The cast to ScrollView runs only after every
                                                                                                // lookup succeeds, so a root of another ViewGroup
                                                                                                // type passes all checks and then fails here with
                                                                                                // ClassCastException.
                                                                                                return new EventDetailAltContentBinding((ScrollView) rootView, firstList, titleText, subtitleText, spacing, chip, primaryItem, captionText, secondaryItem, dateText, locationIcon, avatarImage, leadingIcon, trailingIcon, infoItemA, infoItemB, priceText, divider, footerText, toolbar, secondList, emptyText, actionText);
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
            }
        }
        // Reached whenever any lookup returned null. getResourceName resolves id to its resource
        // name for the message and throws Resources.NotFoundException itself if id has no name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
