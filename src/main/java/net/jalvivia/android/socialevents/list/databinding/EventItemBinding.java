/*
 * Binds the full event list item: a ConstraintLayout root holding a card, two chips, a thumbnail,
 * a shaped photo and seven text views, all required. bind walks twelve IDs in a fixed order and
 * passes what it finds to the constructor by position. On the first missing view it throws a
 * NullPointerException naming that ID. Every view found is stored in a public field.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;

import net.jalvivia.android.socialevents.list.ListIds;

public final class EventItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialCardView cardView;
    public final Chip chip;
    /**
     * Filled from the view found under ListIds.thumbnail.
     */
    public final ImageView imageView;
    public final TextView titleText;
    public final TextView dateText;
    /**
     * Typed as ShapeableImageView, so the cast in bind throws ClassCastException if the photoView
     * ID names a plain ImageView.
     */
    public final ShapeableImageView photoView;
    public final Chip secondChip;
    public final TextView statusText;
    public final TextView infoText;
    public final TextView attendeesText;
    public final TextView distanceText;
    public final TextView trailingText;

    /**
     * Match arguments to fields by position, as bind does.
     */
    public EventItemBinding(ConstraintLayout rootView, MaterialCardView cardView, Chip chip, ImageView imageView, TextView dateText, ShapeableImageView photoView, TextView titleText, Chip secondChip, TextView statusText, TextView infoText, TextView attendeesText, TextView distanceText, TextView trailingText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.chip = chip;
        this.imageView = imageView;
        this.dateText = dateText;
        this.photoView = photoView;
        this.titleText = titleText;
        this.secondChip = secondChip;
        this.statusText = statusText;
        this.infoText = infoText;
        this.attendeesText = attendeesText;
        this.distanceText = distanceText;
        this.trailingText = trailingText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Unlike the card bindings, the card here is a child found by ID, and the root is cast only at
     * the end. A root of the wrong type therefore fails only after all twelve lookups succeed.
     */
    public static EventItemBinding bind(View rootView) {
        int id = ListIds.cardView;
        MaterialCardView cardView2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView2 != null) {
            id = ListIds.chip;
            Chip chip2 = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (chip2 != null) {
                // The thumbnail is looked up third, so if both it and the date text are missing,
                // the error names ListIds.thumbnail.
                id = ListIds.thumbnail;
                ImageView slideView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (slideView != null) {
                    id = ListIds.dateText;
                    TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (date != null) {
                        id = ListIds.photoView;
                        ShapeableImageView photo = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                        if (photo != null) {
                            id = ListIds.titleText;
                            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (nameText != null) {
                                id = ListIds.secondChip;
                                // Despite the local name, this holds the Chip under
                                // ListIds.secondChip and ends up in the secondChip field.
                                Chip statusText = (Chip) ViewBindings.findChildViewById(rootView, id);
                                if (statusText != null) {
                                    id = ListIds.statusText;
                                    // This local holds the view under ListIds.statusText and
                                    // becomes the statusText field. The view under
                                    // ListIds.trailingText is held in priceText and becomes
                                    // trailingText.
                                    TextView trailingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (trailingText != null) {
                                        id = ListIds.infoText;
                                        // The generic local textView is the infoText view.
                                        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (textView != null) {
                                            id = ListIds.attendeesText;
                                            TextView attendeesText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (attendeesText != null) {
                                                id = ListIds.distanceText;
                                                TextView distanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (distanceText != null) {
                                                    id = ListIds.trailingText;
                                                    TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (priceText != null) {
                                                        // Arguments map by position: slideView fills
                                                        // imageView, date fills dateText, photo fills
                                                        // photoView and nameText fills titleText. The second
                                                        // chip, status, info, attendees, distance and
                                                        // trailing views follow in constructor order.
                                                        return new EventItemBinding((ConstraintLayout) rootView, cardView2, chip2, slideView, date, photo, nameText, statusText, trailingText, textView, attendeesText, distanceText, priceText);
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
