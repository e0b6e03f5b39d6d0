/*
 * Shows the subscription benefits screen inside a parent fragment and passes the user's
 * keep-or-cancel choice up to that parent. onAttach requires the parent to implement BenefitsHost
 * and stores it. onStart records a deep-link tracking event tagged "benefits". onViewCreated fills
 * the title with the app name and wires the two buttons, whose clicks reach the host through
 * keepSubscription or cancelSubscription.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.jalvivia.android.common.activity.PermissionsKt;
import net.jalvivia.android.common.fragment.ViewBindingFragment;
import net.jalvivia.android.legacy.arc.ArcStringIds;
import net.jalvivia.android.legacy.arc.databinding.ArcBenefitsBinding;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.android.tracker.DeepLinkTrackingKt;

public class BenefitsFragment extends ViewBindingFragment<ArcBenefitsBinding> {

    /**
     * Contract the parent fragment must implement. Each button tap calls one of these methods.
     */
    public interface BenefitsHost {
        void onKeepSubscription();

        void onCancelSubscription();
    }

    /**
     * Assigned in onAttach. keepSubscription and cancelSubscription dereference it, so they must
     * not run before the fragment is attached.
     */
    public BenefitsHost host;
    public final AppTracker tracker;

    public BenefitsFragment(AppTracker tracker) {
        super(ArcBenefitsBinding::inflate);
        this.tracker = tracker;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();

        // Only the parent fragment is checked, not the activity. When the fragment is added
        // straight to an activity the parent is null, instanceof is false, and attaching throws.
        if (parentFragment instanceof BenefitsHost) {
            host = (BenefitsHost)parentFragment;
        }
        else {
            throw new IllegalArgumentException("The parent fragment must implements " + BenefitsHost.class.getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // This runs on every onStart, so coming back to the screen tracks the deep link again.
            DeepLinkTrackingKt.trackDeepLink(tracker, PermissionsKt.getActivityIntent(activity), "benefits");
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String appName = getString(ArcStringIds.appName);

        // The app name is passed as the format argument of the title string.
        getBinding().lastLabel.setText(getString(ArcStringIds.benefitsTitle, appName));

        getBinding().firstButton.setOnClickListener(this::onKeepClick);
        getBinding().secondButton.setOnClickListener(this::onCancelClick);
    }

    private void onKeepClick(View view) {
        keepSubscription();
    }

    private void onCancelClick(View view) {
        cancelSubscription();
    }

    /**
     * Same action as the first button. Calling it before onAttach fails because host is still
     * null.
     */
    public final void keepSubscription() {
        host.onKeepSubscription();
    }

    public final void cancelSubscription() {
        host.onCancelSubscription();
    }

}
