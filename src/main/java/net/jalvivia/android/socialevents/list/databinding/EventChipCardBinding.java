/*
 * Binds a chip-bearing event card rooted at a MaterialCardView, finding a chip plus date, photo,
 * title, status and trailing text views and keeping all of them. Lookups stop at the first missing
 * view and report its ID.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import net.jalvivia.android.socialevents.list.ListIds;

public final class EventChipCardBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final MaterialCardView cardView;
    public final Chip chip;
    public final TextView titleText;
    public final TextView dateText;
    public final ImageView photoView;
    public final TextView statusText;
    public final TextView trailingText;

    /**
     * Arguments follow bind's lookup order, except that the root is passed twice, first as
     * rootView and then as cardView.
     */
    public EventChipCardBinding(MaterialCardView rootView, MaterialCardView cardView, Chip chip, TextView dateText, ImageView photoView, TextView titleText, TextView statusText, TextView trailingText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.chip = chip;
        this.dateText = dateText;
        this.photoView = photoView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.trailingText = trailingText;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * Casting before the first lookup means a root of the wrong type fails with ClassCastException
     * rather than the missing-view message.
     */
    public static EventChipCardBinding bind(View rootView) {
        MaterialCardView cardView2 = (MaterialCardView) rootView;
        // The chip is checked first, so a layout lacking both the chip and the date text reports
        // only the chip's ID.
        int id = ListIds.chip;
        Chip chip2 = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (chip2 != null) {
            id = ListIds.dateText;
            TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (date != null) {
                id = ListIds.photoView;
                ImageView slideView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (slideView != null) {
                    id = ListIds.titleText;
                    TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (nameText != null) {
                        id = ListIds.statusText;
                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (statusText != null) {
                            id = ListIds.trailingText;
                            TextView trailingText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (trailingText != null) {
                                return new EventChipCardBinding(cardView2, cardView2, chip2, date, slideView, nameText, statusText, trailingText);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null; id then holds that lookup's
        // ID, since every earlier one succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
