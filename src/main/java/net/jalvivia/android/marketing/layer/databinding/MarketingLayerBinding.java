/*
 * Gives typed access to the marketing layer's views. inflate builds the layout detached from
 * parent, adds it only when asked, and passes the root to bind. bind requires five child views in
 * a fixed order and throws NullPointerException naming the first one that is absent. Only the root
 * and the two buttons are kept; the title, image and subtitle are checked for presence and then
 * dropped.
 */
package net.jalvivia.android.marketing.layer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.marketing.layer.MarketingLayerLayoutIds;
import net.jalvivia.android.marketing.layer.MarketingLayerViewIds;

public final class MarketingLayerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button primaryButton;
    public final Button secondaryButton;

    /**
     * titleText, imageView and subtitleText are accepted so bind can demand them, but the
     * constructor keeps none of them.
     */
    public MarketingLayerBinding(ConstraintLayout rootView, TextView titleText, ImageView imageView, TextView subtitleText, Button primaryButton, Button secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MarketingLayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent may be null only with attachToParent false, since addView would throw
        // NullPointerException.
        View root = inflater.inflate(MarketingLayerLayoutIds.resId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MarketingLayerBinding bind(View rootView) {
        // i tracks the lookup in progress. Example: if the primary button is absent, i is
        // MarketingLayerViewIds.primaryButton at the throw, and the secondary button is never
        // looked up.
        int i = MarketingLayerViewIds.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (titleText != null) {
            i = MarketingLayerViewIds.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = MarketingLayerViewIds.subtitleText;
                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (subtitleText != null) {
                    i = MarketingLayerViewIds.primaryButton;
                    Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, i);
                    if (primaryButton != null) {
                        i = MarketingLayerViewIds.secondaryButton;
                        Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, i);
                        if (secondaryButton != null) {
                            // The ConstraintLayout cast runs only after all five views are found.
                            return new MarketingLayerBinding((ConstraintLayout) rootView, titleText, imageView, subtitleText, primaryButton, secondaryButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
