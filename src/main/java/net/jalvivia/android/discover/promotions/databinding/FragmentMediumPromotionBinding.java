/*
 * Holds typed references to the views of an inflated fragment_medium_promotion tree: a card, an
 * image, three texts and a live label. inflate creates the tree and passes it to bind, which finds
 * each child by its promotion_medium_ id and builds the binding only when all six are present;
 * otherwise it throws a NullPointerException naming the first absent one.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.discover.promotions.R;

/**
 * Binds fragment_medium_promotion: the views the fragment reads.
 */
public final class FragmentMediumPromotionBinding implements ViewBinding {
    public final FrameLayout root;
    public final CardView promotionCard;
    public final ImageView image;
    public final TextView detail;
    public final TextView title;
    public final TextView caption;
    public final TextView promotionLive;

    public FragmentMediumPromotionBinding(FrameLayout root, CardView promotionCard, ImageView image, TextView detail, TextView title, TextView caption, TextView promotionLive) {
        this.root = root;
        this.promotionCard = promotionCard;
        this.image = image;
        this.detail = detail;
        this.title = title;
        this.caption = caption;
        this.promotionLive = promotionLive;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * attachToParent decides only whether addView runs; the inflater itself never attaches, so
     * bind receives the same standalone root in both cases.
     */
    public static FragmentMediumPromotionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_medium_promotion, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMediumPromotionBinding bind(View view) {
        // Each lookup stores its id before checking for null, so a break always leaves id naming
        // the missing child; for example, a layout lacking promotion_medium_image and
        // promotion_medium_caption reports promotion_medium_image, which is checked first.
        int id = 0;
        missing: {
            CardView promotionCard = ViewBindings.findChildViewById(view, id = R.id.promotion_medium_card);
            if (promotionCard == null) {
                break missing;
            }
            ImageView image = ViewBindings.findChildViewById(view, id = R.id.promotion_medium_image);
            if (image == null) {
                break missing;
            }
            TextView detail = ViewBindings.findChildViewById(view, id = R.id.promotion_medium_detail);
            if (detail == null) {
                break missing;
            }
            TextView title = ViewBindings.findChildViewById(view, id = R.id.promotion_medium_title);
            if (title == null) {
                break missing;
            }
            TextView caption = ViewBindings.findChildViewById(view, id = R.id.promotion_medium_caption);
            if (caption == null) {
                break missing;
            }
            TextView promotionLive = ViewBindings.findChildViewById(view, id = R.id.promotion_medium_live);
            if (promotionLive == null) {
                break missing;
            }
            // Casting the root comes after all child lookups, so a wrong root type raises
            // ClassCastException rather than the missing-view error.
            return new FragmentMediumPromotionBinding((FrameLayout) view, promotionCard, image, detail, title, caption, promotionLive);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
