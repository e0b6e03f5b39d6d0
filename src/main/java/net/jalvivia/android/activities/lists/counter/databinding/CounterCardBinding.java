/*
 * Binds a CardView root for a counter card holding an image view and two header text views, whose
 * ids come from CounterResourceIds. bind looks up the image view, then the title, then the
 * subtitle. It throws NullPointerException naming the first id that returns nothing.
 */
package net.jalvivia.android.activities.lists.counter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.activities.lists.counter.CounterResourceIds;

public final class CounterCardBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView cardView;

    public CounterCardBinding(@NonNull CardView rootView, @NonNull ImageView buttonHide,
                               @NonNull CardView cardView, @NonNull TextView headerTitle,
                               @NonNull TextView headerSubtitle) {
        this.rootView = rootView;
        // cardView is the root cast to CardView in bind, so it and rootView hold the same object.
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CounterCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = CounterResourceIds.cardViewId;
            // The view found under cardViewId must be an ImageView, because the assignment casts
            // it and any other view type throws ClassCastException. It is passed to the
            // constructor as buttonHide.
            ImageView buttonHide = ViewBindings.findChildViewById(rootView, id);
            if (buttonHide != null) {
                CardView cardView = (CardView) rootView;
                id = CounterResourceIds.titleId;
                TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
                if (headerTitle != null) {
                    id = CounterResourceIds.subtitleId;
                    TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
                    if (headerSubtitle != null) {
                        return new CounterCardBinding((CardView) rootView, buttonHide, cardView, headerTitle, headerSubtitle);
                    }
                }
            }
            break missingId;
        }
        // id still holds whichever of the three ids failed, so the message points at that view's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
