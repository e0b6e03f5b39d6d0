/*
 * Binds the onboarding scroll step, a NestedScrollView holding an action button, a title, an
 * illustration, three step rows and a description. There is no inflate method. In the shown code
 * it is bound only by OnboardingFlipperBinding.bind on the container found under
 * OnboardingIds.scrollStep. bind checks seven children in order and throws NullPointerException
 * for the first absent id.
 */
package net.jalvivia.android.call.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.call.onboarding.OnboardingIds;

public final class OnboardingScrollBinding implements ViewBinding {

    public final NestedScrollView root;
    public final Button actionButton;
    public final TextView titleText;
    public final TextView descriptionText;

    public OnboardingScrollBinding(NestedScrollView root,
                                   Button actionButton,
                                   TextView titleText,
                                   ImageView illustration,
                                   LinearLayoutCompat firstStepRow,
                                   LinearLayoutCompat secondStepRow,
                                   LinearLayoutCompat thirdStepRow,
                                   TextView descriptionText) {
        this.root = root;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Writing each id into the local before its lookup makes the throw below report the failed id.
     * For example, a missing secondStepRow leaves id at OnboardingIds.secondStepRow, after the
     * button, title, illustration and firstStepRow were found.
     */
    public static OnboardingScrollBinding bind(View view) {
        int id;
        missingId:
        {
            // The field names differ from the ids used to find them. actionButton comes from
            // OnboardingIds.stepButton and titleText from OnboardingIds.stepTitleText, so renaming
            // either id means changing these lookups rather than the fields.
            id = OnboardingIds.stepButton;
            Button actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break missingId;
            }

            id = OnboardingIds.stepTitleText;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            // OnboardingIds.illustration is also used by OnboardingActivityBinding. The search is
            // limited to this view's children, so only this step's copy is found here.
            id = OnboardingIds.illustration;
            ImageView illustration = ViewBindings.findChildViewById(view, id);
            if (illustration == null) {
                break missingId;
            }

            // The three step rows are looked up as LinearLayoutCompat. A row declared as a
            // different view class fails with ClassCastException at the assignment instead of
            // returning null.
            id = OnboardingIds.firstStepRow;
            LinearLayoutCompat firstStepRow = ViewBindings.findChildViewById(view, id);
            if (firstStepRow == null) {
                break missingId;
            }

            id = OnboardingIds.secondStepRow;
            LinearLayoutCompat secondStepRow = ViewBindings.findChildViewById(view, id);
            if (secondStepRow == null) {
                break missingId;
            }

            id = OnboardingIds.thirdStepRow;
            LinearLayoutCompat thirdStepRow = ViewBindings.findChildViewById(view, id);
            if (thirdStepRow == null) {
                break missingId;
            }

            id = OnboardingIds.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(view, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView only after every child has been found.
            return new OnboardingScrollBinding((NestedScrollView) view,
                                               actionButton,
                                               titleText,
                                               illustration,
                                               firstStepRow,
                                               secondStepRow,
                                               thirdStepRow,
                                               descriptionText);
        }
        // getResourceName either supplies the failed id's resource name for the message or throws
        // Resources.NotFoundException when the id cannot be resolved.
        throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(
                        id)));
    }


}
