/*
 * Binds an inflated view tree to typed references for a LinearLayout root that holds a button and
 * a text view. The static bind looks up both children by id and stops at the first one that is
 * missing, reporting its resource name. When both are found, it builds the binding with the root
 * cast to LinearLayout.
 */
package net.jalvivia.android.activities.lists.boost.promotion.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PromotionBoostBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button button;

    public PromotionBoostBinding(@NonNull LinearLayout rootView,
                                  @NonNull Button button,
                                  @NonNull TextView isActive) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionBoostBinding bind(@NonNull View rootView) {
        int id;
        // The label lets every failed lookup fall through to one throw site. Because id still
        // holds the id that was tried last, the message names the missing view.
        missingId:
        {
            id = net.jalvivia.android.activities.lists.boost.promotion.PromotionViewIds.buttonId;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button != null) {
                id = net.jalvivia.android.activities.lists.boost.promotion.PromotionViewIds.subtitleId;
                TextView isActive = ViewBindings.findChildViewById(rootView, id);
                if (isActive != null) {
                    // The cast throws ClassCastException when the root is not a LinearLayout, even
                    // after both children were found.
                    return new PromotionBoostBinding((LinearLayout) rootView, button, isActive);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
