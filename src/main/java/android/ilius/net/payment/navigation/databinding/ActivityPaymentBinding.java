/*
 * Wraps the inflated checkout layout so callers reach its views through typed fields instead of
 * repeated lookups. inflate parses the layout with no parent, and the private constructor then
 * looks up each child view by id once. The retry button and the header image are each held in a
 * small holder class, exposed as errorLayout and headerLayout.
 */
package android.ilius.net.payment.navigation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.viewbinding.ViewBinding;

import android.ilius.net.payment.navigation.R;

/** View binding of the checkout screen (activity_payment): header, flipper of content, loading and error. */
public final class ActivityPaymentBinding implements ViewBinding {

    public final LinearLayout root;
    public final ViewFlipper flipper;
    public final FrameLayout paymentContainer;
    public final ErrorLayout errorLayout;
    public final HeaderLayout headerLayout;

    private ActivityPaymentBinding(View rootView) {
        // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
        root = (LinearLayout) rootView;
        flipper = rootView.findViewById(R.id.flipper);
        paymentContainer = rootView.findViewById(R.id.paymentContainer);
        errorLayout = new ErrorLayout(rootView.findViewById(R.id.retryButton));
        headerLayout = new HeaderLayout(rootView.findViewById(R.id.headerImage));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityPaymentBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is not attached anywhere, so the
        // caller must attach getRoot() itself.
        return new ActivityPaymentBinding(inflater.inflate(R.layout.activity_payment, null, false));
    }

    public static final class ErrorLayout {
        public final Button retryButton;

        ErrorLayout(Button retryButton) {
            this.retryButton = retryButton;
        }
    }

    public static final class HeaderLayout {
        public final ImageView headerImage;

        HeaderLayout(ImageView headerImage) {
            this.headerImage = headerImage;
        }
    }
}
