/*
 * Binds a compact event card with the same nine required children and the same lookup order as the
 * full card binding, but exposes only the root card and its action button. A missing child ends
 * the chain with a NullPointerException carrying the last ID tried.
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

public final class EventCardCompactBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final MaterialCardView cardView;
    public final Button actionButton;

    /**
     * Eleven views arrive and three are kept: rootView, cardView and actionButton. The title and
     * the other seven views only have to exist.
     */
    public EventCardCompactBinding(MaterialCardView rootView, ImageView coverImage, Guideline guideline, MaterialCardView cardView, TextView extraText, Button actionButton, ImageView badgeImage, ImageView overlayImage, TextView nameText, Space spacer, TextView statusText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.actionButton = actionButton;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    /**
     * Each step assigns id before its lookup, so the fall-through message names the first missing
     * view. With the cover, guideline and extra text present but no action button, the message
     * names ListIds.actionButton.
     */
    public static EventCardCompactBinding bind(View rootView) {
        int id = ListIds.coverImage;
        ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = ListIds.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline != null) {
                // The root is cast, not looked up, because findChildViewById matches only
                // descendants; the same object later fills both rootView and cardView.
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
                                // The card title is looked up under the same cardTitle ID as the
                                // full card, though this class does not keep it.
                                id = ListIds.cardTitle;
                                TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (nameText != null) {
                                    id = ListIds.spacer;
                                    Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
                                    if (spacer != null) {
                                        id = ListIds.trailingText;
                                        TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (statusText != null) {
                                            return new EventCardCompactBinding(cardView2, coverImage, guideline, cardView2, extraText, actionButton2, badgeImage, overlayImage, nameText, spacer, statusText);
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
