/*
 * Binds the content section of the badge management screen, a ConstraintLayout with three labels,
 * two icons and two switches. bind checks the children in the order first label, first icon, first
 * switch, second label, third label, second icon, second switch, and reports the first one that is
 * missing. The binding itself keeps only the root and the two Switch views.
 */
package net.jalvivia.android.me.calls.badges.manage.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.me.calls.badges.manage.BadgesManageViewIds;

public final class BadgesManageContentBinding implements ViewBinding {
    @NonNull
    public final Switch firstSwitch;

    @NonNull
    public final Switch secondSwitch;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The labels and icons are passed in because bind requires them to exist, but they are not
     * stored.
     */
    public BadgesManageContentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView,
            @NonNull ImageView imageView, @NonNull Switch switchR, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull ImageView imageView2, @NonNull Switch switchR2) {
        this.rootView = constraintLayout;
        this.firstSwitch = switchR;
        this.secondSwitch = switchR2;
    }

    @NonNull
    public static BadgesManageContentBinding bind(@NonNull View view) {
        // resourceID follows each lookup. For example, if the first three views are found and
        // secondLabelId has no match, resourceID holds secondLabelId when control reaches the
        // throw.
        int resourceID = BadgesManageViewIds.firstLabelId;
        TextView textView = ViewBindings.findChildViewById(view, resourceID);
        if (textView != null) {
            resourceID = BadgesManageViewIds.firstIconId;
            ImageView imageView = ViewBindings.findChildViewById(view, resourceID);
            if (imageView != null) {
                resourceID = BadgesManageViewIds.firstSwitchId;
                Switch switchR = ViewBindings.findChildViewById(view, resourceID);
                if (switchR != null) {
                    resourceID = BadgesManageViewIds.secondLabelId;
                    TextView textView2 = ViewBindings.findChildViewById(view, resourceID);
                    if (textView2 != null) {
                        resourceID = BadgesManageViewIds.thirdLabelId;
                        TextView textView3 = ViewBindings.findChildViewById(view, resourceID);
                        if (textView3 != null) {
                            resourceID = BadgesManageViewIds.secondIconId;
                            ImageView imageView2 = ViewBindings.findChildViewById(view, resourceID);
                            if (imageView2 != null) {
                                resourceID = BadgesManageViewIds.secondSwitchId;
                                Switch switchR2 = ViewBindings.findChildViewById(view, resourceID);
                                if (switchR2 != null) {
                                    // The cast throws ClassCastException unless the content root
                                    // is a ConstraintLayout.
                                    return new BadgesManageContentBinding((ConstraintLayout) view, textView, imageView, switchR, textView2, textView3, imageView2, switchR2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(resourceID));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
