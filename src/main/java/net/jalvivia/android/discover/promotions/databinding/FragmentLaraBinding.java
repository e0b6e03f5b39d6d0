/*
 * Holds typed references to the views of an inflated fragment_lara tree. inflate builds the tree
 * and passes it to bind, which looks up each required child by id and creates the binding only
 * once all are found; the first missing child stops bind with a NullPointerException naming that
 * resource.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.discover.promotions.R;

/**
 * Binds fragment_lara: the views the fragment reads.
 */
public final class FragmentLaraBinding implements ViewBinding {
    public final FrameLayout root;
    public final CardView laraCard;
    /**
     * Not a view: bind passes the lara_included_promotion view to PromotionLottieBinding.bind and
     * keeps the result.
     */
    public final PromotionLottieBinding includedPromotion;
    public final TextView subtitle;
    public final TextView laraLive;

    public FragmentLaraBinding(FrameLayout root, CardView laraCard, PromotionLottieBinding includedPromotion, TextView subtitle, TextView laraLive) {
        this.root = root;
        this.laraCard = laraCard;
        this.includedPromotion = includedPromotion;
        this.subtitle = subtitle;
        this.laraLive = laraLive;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The inflater gets parent but attach false, so addView is the only step that attaches, and
     * only when attachToParent is true.
     */
    public static FragmentLaraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_lara, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentLaraBinding bind(View view) {
        // id is set before each lookup, so a break leaves it holding the id just found missing;
        // lookups run in field order, so with lara_card and lara_subtitle both absent, lara_card
        // is reported.
        int id = 0;
        missing: {
            CardView laraCard = ViewBindings.findChildViewById(view, id = R.id.lara_card);
            if (laraCard == null) {
                break missing;
            }
            View includedPromotionView = ViewBindings.findChildViewById(view, id = R.id.lara_included_promotion);
            if (includedPromotionView == null) {
                break missing;
            }
            PromotionLottieBinding includedPromotion = PromotionLottieBinding.bind(includedPromotionView);
            TextView subtitle = ViewBindings.findChildViewById(view, id = R.id.lara_subtitle);
            if (subtitle == null) {
                break missing;
            }
            TextView laraLive = ViewBindings.findChildViewById(view, id = R.id.lara_live);
            if (laraLive == null) {
                break missing;
            }
            return new FragmentLaraBinding((FrameLayout) view, laraCard, includedPromotion, subtitle, laraLive);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
