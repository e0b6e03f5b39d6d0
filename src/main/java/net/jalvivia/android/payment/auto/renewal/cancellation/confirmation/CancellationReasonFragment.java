/*
 * Shows the radio list of cancellation reasons and reports the user's choice to a parent fragment
 * that must implement ReasonListener. Each change of selection is tracked as an analytics event
 * and enables cancelButton once a reason is checked. cancelButton maps the checked radio id to a
 * ConfirmationArgs payload and passes it to onReasonSelected, while submitButton calls
 * onKeepSubscription. The id-to-action and id-to-payload mappings are two separate if chains over
 * the same four ids.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation.confirmation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.jalvivia.android.common.activity.PermissionsKt;
import net.jalvivia.android.common.fragment.ViewBindingFragment;
import net.jalvivia.android.legacy.arc.ArcViewIds;
import net.jalvivia.android.legacy.arc.databinding.ArcRadioOptionsBinding;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.android.tracker.DeepLinkTrackingKt;

public class CancellationReasonFragment extends ViewBindingFragment<ArcRadioOptionsBinding> {

    public final AppTracker tracker;

    public ReasonListener listener;

    public CancellationReasonFragment(AppTracker tracker) {
        super(ArcRadioOptionsBinding::inflate);
        this.tracker = tracker;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only the parent fragment is accepted as listener. Any other host makes attach throw
        // IllegalArgumentException, so every fragment that places this one needs the interface.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof ReasonListener) {
            listener = (ReasonListener) parentFragment;
        } else {
            throw new IllegalArgumentException("The parent fragment must implements " + ReasonListener.class.getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Runs on every start, so returning to the screen tracks the deep link under the why
            // screen name again.
            DeepLinkTrackingKt.trackDeepLink(tracker, activity.getIntent(), "why");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Stays disabled until onReasonChecked sees a checked id.
        getBinding().cancelButton.setEnabled(false);

        getBinding().optionGroup.setOnCheckedChangeListener(this::onReasonChecked);
        getBinding().cancelButton.setOnClickListener(this::onSubmitClick);
        getBinding().submitButton.setOnClickListener(this::onKeepClick);
    }

    private void onReasonChecked(RadioGroup radioGroup, int id) {
        // View.NO_ID arrives when the group is cleared, which disables the button again. Any id
        // not listed below is tracked as the other action.
        getBinding().cancelButton.setEnabled(id != View.NO_ID);
        String action = "ARcancellation_why_other_tap";
        if (id == ArcViewIds.metSomeoneId) {
            action = "ARcancellation_why_metSomeone_tap";
        } else if (id == ArcViewIds.tooExpensiveId) {
            action = "ARcancellation_why_tooexpensive_tap";
        } else if (id == ArcViewIds.dontLikeId) {
            action = "ARcancellation_why_dontlike_tap";
        } else if (id == ArcViewIds.notEnoughActivityId) {
            action = "ARcancellation_why_notenoughactivity_tap";
        }
        tracker.trackEvent("ARcancellation", action, null);
    }

    private void onSubmitClick(View view) {
        submitReason();
    }

    private void onKeepClick(View view) {
        keepSubscription();
    }

    public final void submitReason() {
        // Defaults to other, so an unmatched id, or no checked button, still sends a reason. The
        // met_someone payload is the one value for which the confirmation presenter picks the
        // first icon.
        ConfirmationArgs reason = new ConfirmationArgs("other");
        int checkedId = getBinding().optionGroup.getCheckedRadioButtonId();
        if (checkedId == ArcViewIds.metSomeoneId) {
            reason = new ConfirmationArgs("met_someone");
        } else if (checkedId == ArcViewIds.tooExpensiveId) {
            reason = new ConfirmationArgs("too_expensive");
        } else if (checkedId == ArcViewIds.dontLikeId) {
            reason = new ConfirmationArgs("dont_like_product");
        } else if (checkedId == ArcViewIds.notEnoughActivityId) {
            reason = new ConfirmationArgs("not_enough_contacts");
        }
        listener.onReasonSelected(reason);
    }

    public final void keepSubscription() {
        listener.onKeepSubscription();
    }

    public interface ReasonListener {

        void onReasonSelected(@NonNull ConfirmationArgs reason);

        void onKeepSubscription();

    }
}
