/*
 * Binds an event card whose root is itself a MaterialCardView, checking nine child views in a
 * fixed order and exposing the card, its action button and its title. A missing child stops the
 * chain and raises a NullPointerException naming the ID last tried.
 */
package net.jalvivia.android.socialevents.list.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.jalvivia.android.socialevents.list.ListIds;

public final class EventCardBinding implements ViewBinding {
    public final MaterialCardView rootView;
    /**
     * Refers to the same object as rootView, since bind passes the cast root for both.
     */
    public final MaterialCardView cardView;
    public final Button actionButton;
    public final TextView titleText;

    /**
     * bind takes titleText from the cardTitle ID.
     */
    public EventCardBinding(MaterialCardView rootView, ImageView coverImage, Guideline guideline, MaterialCardView cardView, TextView extraText, Button actionButton, ImageView badgeImage, ImageView overlayImage, TextView titleText, Space spacer, TextView statusText) {
        // Of the eleven arguments only four are kept; the cover, guideline, extra text, badge,
        // overlay, spacer and status views are checked by bind but not stored.
        this.rootView = rootView;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * The lookups run coverImage, guideline, extraText, actionButton, badgeImage, overlayImage,
     * cardTitle, spacer, trailingText, and each one reassigns id first. So if, say, badgeImage is
     * absent, the error names ListIds.badgeImage and no later view is searched.
     */
    public static EventCardBinding bind(View rootView) {
        int id = ListIds.coverImage;
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = ListIds.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                // The root is cast rather than looked up because findChildViewById searches only
                // descendants. A root that is not a MaterialCardView throws ClassCastException
                // here, after the cover and guideline lookups have passed.
                MaterialCardView cardView2 = (MaterialCardView) rootView;
                id = ListIds.extraText;
                TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (extraText != null) {
                    id = ListIds.actionButton;
                    Button actionButton2 = (Button) ViewBindings.findChildViewById(rootView, id);
                    if (actionButton2 != null) {
                        id = ListIds.badgeImage;
                        ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (badgeImage != null) {
                            id = ListIds.overlayImage;
                            ImageView overlayImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (overlayImage != null) {
                                id = ListIds.cardTitle;
                                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (nameText != null) {
                                    id = ListIds.spacer;
                                    Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
                                    if (spacer != null) {
                                        // The view under ListIds.trailingText becomes the
                                        // constructor's statusText argument.
                                        id = ListIds.trailingText;
                                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (statusText != null) {
                                            return new EventCardBinding(cardView2, coverImage, guideline, cardView2, extraText, actionButton2, badgeImage, overlayImage, nameText, spacer, statusText);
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
