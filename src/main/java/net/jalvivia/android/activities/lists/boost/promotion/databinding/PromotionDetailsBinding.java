/*
 * Binds a LinearLayout root holding a title and a subtitle text view, both found by ids from
 * PromotionViewIds. bind checks the title first and the subtitle second. It throws
 * NullPointerException naming whichever is missing first, and otherwise wraps the root cast to
 * LinearLayout.
 */
package net.jalvivia.android.activities.lists.boost.promotion.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.boost.promotion.PromotionViewIds;

public final class PromotionDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public PromotionDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = PromotionViewIds.titleId;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                id = PromotionViewIds.subtitleId;
                TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                if (subtitle != null) {
                    // The cast throws ClassCastException when the view passed in is not a
                    // LinearLayout, even if both children were found.
                    return new PromotionDetailsBinding((LinearLayout) rootView, title, subtitle);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
