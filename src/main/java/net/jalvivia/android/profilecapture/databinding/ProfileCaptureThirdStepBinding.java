/*
 * Binds a step layout under a ConstraintLayout root by checking twelve views in order: an action
 * button, five icons, five labels and a confirm button. When all are found it returns a binding
 * that exposes only the action and confirm buttons. The first absent view instead raises a
 * NullPointerException carrying its resource name. inflate builds the layout, attaches it when
 * asked and then calls bind, so both entry points share one validation path.
 */
package net.jalvivia.android.profilecapture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.profilecapture.ProfileCaptureIds;
import net.jalvivia.android.profilecapture.ProfileCaptureLayouts;

public final class ProfileCaptureThirdStepBinding implements ViewBinding {
    /**
     * Set from bind's cast, so the view handed to bind must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final Button confirmButton;

    // Views without a field here are only checked for presence in bind().
    public ProfileCaptureThirdStepBinding(ConstraintLayout rootView, Button actionButton, ImageView firstStepIcon, ImageView secondStepIcon, ImageView thirdStepIcon, ImageView fourthStepIcon, ImageView fifthStepIcon, TextView firstStepLabel, TextView secondStepLabel, TextView thirdStepLabel, TextView fourthStepLabel, TextView fifthStepLabel, Button confirmButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.confirmButton = confirmButton;
    }

    public static ProfileCaptureThirdStepBinding bind(View view) {
        // Every branch reassigns i first, so the failure path reads the ID of the very lookup that
        // returned null.
        int i = ProfileCaptureIds.actionButton;
        // Lookups search only view's descendants and yield null on no match; the generic result is
        // cast on assignment, so a view with this ID but another class throws ClassCastException.
        Button actionButton = ViewBindings.findChildViewById(view, i);
        if (actionButton != null) {
            i = ProfileCaptureIds.firstStepIcon;
            ImageView firstStepIcon = ViewBindings.findChildViewById(view, i);
            if (firstStepIcon != null) {
                i = ProfileCaptureIds.secondStepIcon;
                ImageView secondStepIcon = ViewBindings.findChildViewById(view, i);
                if (secondStepIcon != null) {
                    i = ProfileCaptureIds.thirdStepIcon;
                    ImageView thirdStepIcon = ViewBindings.findChildViewById(view, i);
                    if (thirdStepIcon != null) {
                        i = ProfileCaptureIds.fourthStepIcon;
                        ImageView fourthStepIcon = ViewBindings.findChildViewById(view, i);
                        if (fourthStepIcon != null) {
                            i = ProfileCaptureIds.fifthStepIcon;
                            ImageView fifthStepIcon = ViewBindings.findChildViewById(view, i);
                            if (fifthStepIcon != null) {
                                i = ProfileCaptureIds.firstStepLabel;
                                TextView firstStepLabel = ViewBindings.findChildViewById(view, i);
                                if (firstStepLabel != null) {
                                    i = ProfileCaptureIds.secondStepLabel;
                                    TextView secondStepLabel = ViewBindings.findChildViewById(view, i);
                                    if (secondStepLabel != null) {
                                        i = ProfileCaptureIds.thirdStepLabel;
                                        TextView thirdStepLabel = ViewBindings.findChildViewById(view, i);
                                        if (thirdStepLabel != null) {
                                            i = ProfileCaptureIds.fourthStepLabel;
                                            TextView fourthStepLabel = ViewBindings.findChildViewById(view, i);
                                            if (fourthStepLabel != null) {
                                                i = ProfileCaptureIds.fifthStepLabel;
                                                TextView fifthStepLabel = ViewBindings.findChildViewById(view, i);
                                                if (fifthStepLabel != null) {
                                                    i = ProfileCaptureIds.confirmButton;
                                                    Button confirmButton = ViewBindings.findChildViewById(view, i);
                                                    // This return runs only after all twelve lookups
                                                    // succeed; any earlier null drops out of the nesting
                                                    // to the throw.
                                                    if (confirmButton != null)
                                                        return new ProfileCaptureThirdStepBinding((ConstraintLayout)view, actionButton, firstStepIcon, secondStepIcon, thirdStepIcon, fourthStepIcon, fifthStepIcon, firstStepLabel, secondStepLabel, thirdStepLabel, fourthStepLabel, fifthStepLabel, confirmButton);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every icon and the first four labels present but no fifth label, ten
        // lookups pass, the eleventh returns null, i is left at ProfileCaptureIds.fifthStepLabel,
        // and the message is "Missing required view with ID: " followed by that resource's full
        // name. getResourceName throws Resources.NotFoundException if i is not a known resource.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ProfileCaptureThirdStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here; when attachToParent is true it must be
        // non-null, and the root is added before bind runs, so a failed bind leaves it attached.
        View view = inflater.inflate(ProfileCaptureLayouts.thirdStepLayout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the stored root typed as ConstraintLayout rather than plain View.
        return this.rootView;
    }
}
