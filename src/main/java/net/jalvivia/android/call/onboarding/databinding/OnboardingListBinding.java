/*
 * Binds the onboarding list step, whose root is a NestedScrollView. It has no inflate method, so
 * it is bound only from a view that already exists, and in the shown code
 * OnboardingFlipperBinding.bind is that caller. bind requires seven children, including four list
 * items, in a fixed order. It fails with NullPointerException naming the first absent id.
 */
package net.jalvivia.android.call.onboarding.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.call.onboarding.OnboardingIds;

public final class OnboardingListBinding implements ViewBinding {

    public final NestedScrollView root;
    public final TextView labelText;
    public final ImageView arrowIcon;

    public OnboardingListBinding(NestedScrollView root,
                                 LinearLayout firstListItem,
                                 LinearLayout secondListItem,
                                 LinearLayout thirdListItem,
                                 LinearLayout fourthListItem,
                                 TextView labelText,
                                 ImageView arrowIcon,
                                 TextView subtitleText) {
        this.root = root;
        this.labelText = labelText;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * id is assigned before every lookup so that the throw after the labeled block can name the
     * view that was not found. Returning from inside the block is the only way to skip that throw.
     */
    public static OnboardingListBinding bind(View view) {
        int id;
        missingId:
        {
            // The four list items are required one after another. A layout with only three of them
            // fails here on fourthListItem, and the later label, arrow and subtitle lookups never
            // run.
            id = OnboardingIds.firstListItem;
            LinearLayout firstListItem = ViewBindings.findChildViewById(view, id);
            if (firstListItem == null) {
                break missingId;
            }

            id = OnboardingIds.secondListItem;
            LinearLayout secondListItem = ViewBindings.findChildViewById(view, id);
            if (secondListItem == null) {
                break missingId;
            }

            id = OnboardingIds.thirdListItem;
            LinearLayout thirdListItem = ViewBindings.findChildViewById(view, id);
            if (thirdListItem == null) {
                break missingId;
            }

            id = OnboardingIds.fourthListItem;
            LinearLayout fourthListItem = ViewBindings.findChildViewById(view, id);
            if (fourthListItem == null) {
                break missingId;
            }

            id = OnboardingIds.labelText;
            TextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText == null) {
                break missingId;
            }

            id = OnboardingIds.arrowIcon;
            ImageView arrowIcon = ViewBindings.findChildViewById(view, id);
            if (arrowIcon == null) {
                break missingId;
            }

            // subtitleText is looked up under the shared OnboardingIds.subtitleText id.
            // OnboardingActivityBinding and OnboardingTextBinding use the same id, each searching
            // within its own root.
            id = OnboardingIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The NestedScrollView cast runs only after all seven lookups. A container of another
            // type throws ClassCastException, which propagates out of
            // OnboardingFlipperBinding.bind unchanged.
            return new OnboardingListBinding((NestedScrollView) view,
                                             firstListItem,
                                             secondListItem,
                                             thirdListItem,
                                             fourthListItem,
                                             labelText,
                                             arrowIcon,
                                             subtitleText);
        }
        // Called from OnboardingFlipperBinding.bind, this exception reaches that method's caller
        // directly, with the inner list view's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(
                        id)));
    }


}
