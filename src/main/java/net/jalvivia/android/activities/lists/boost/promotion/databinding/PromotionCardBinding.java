/*
 * Binds a CardView root for a promotion card, resolving six child views in a fixed order and
 * delegating three of them to nested bindings. Each nested bind runs as soon as its container is
 * found. So a container that lacks one of its own children throws from that nested bind, naming
 * the inner id, before later siblings are checked. The root is cast to CardView for both the root
 * field and the rootContainer argument, so both refer to the same object.
 */
package net.jalvivia.android.activities.lists.boost.promotion.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.boost.promotion.PromotionViewIds;

public final class PromotionCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final PromotionBoostBinding buttonBinding;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ViewFlipper flipper;

    @NonNull
    public final PromotionTextBinding textBinding;

    public PromotionCardBinding(@NonNull CardView rootView,
            @NonNull PromotionBoostBinding buttonBinding,
            @NonNull PromotionTextBinding textBinding, @NonNull ImageButton closeButton,
            @NonNull ImageView imageView, @NonNull CardView rootContainer,
            @NonNull PromotionDetailsBinding promotionView, @NonNull ViewFlipper flipper) {
        this.rootView = rootView;
        this.buttonBinding = buttonBinding;
        this.textBinding = textBinding;
        this.closeButton = closeButton;
        this.flipper = flipper;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionCardBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup skips the rest of the nested checks and leaves id at the failing view. For
        // example, if the close button is absent, id equals closeButtonId when the block is
        // exited, and the message names that resource.
        missingId:
        {
            id = PromotionViewIds.buttonContainerId;
            View buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer != null) {
                // Throws from inside PromotionBoostBinding if this container lacks its button or
                // its subtitle view.
                PromotionBoostBinding buttonBinding = PromotionBoostBinding.bind(buttonContainer);
                id = PromotionViewIds.textContainerId;
                View textContainer = ViewBindings.findChildViewById(rootView, id);
                if (textContainer != null) {
                    // PromotionTextBinding.bind casts this container itself to TextView, so the
                    // view carrying textContainerId must be a TextView and not a layout around
                    // one.
                    PromotionTextBinding textBinding = PromotionTextBinding.bind(textContainer);
                    id = PromotionViewIds.closeButtonId;
                    ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
                    if (closeButton != null) {
                        id = PromotionViewIds.imageViewId;
                        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            CardView rootContainer = (CardView) rootView;
                            id = PromotionViewIds.promotionViewId;
                            View promotionView = ViewBindings.findChildViewById(rootView, id);
                            if (promotionView != null) {
                                PromotionDetailsBinding promotionViewBinding = PromotionDetailsBinding.bind(promotionView);
                                id = PromotionViewIds.flipperId;
                                ViewFlipper flipper_frame = ViewBindings.findChildViewById(rootView, id);
                                if (flipper_frame != null) {
                                    return new PromotionCardBinding((CardView) rootView, buttonBinding,
                                            textBinding, closeButton, imageView, rootContainer,
                                            promotionViewBinding, flipper_frame);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric id that failed into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
