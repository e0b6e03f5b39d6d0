/*
 * Shows a screen chosen by the cancellation reason and lets the user submit the cancellation, open
 * offers, or go back. onCreate reads the reason from the "REASON_ARGUMENT" argument, defaulting to
 * "other", and that reason picks both the layout and the deep-link suffix. Navigation goes to the
 * parent fragment through ReasonHost. Submission goes through UnsubscribePresenter and the shared
 * UnsubscribeManager, which call back showLoading, hideLoading and showConfirmation;
 * showConfirmation forwards the same reason to host.openConfirmation. The presenter is built in
 * onAttach and resumed at the end of onViewCreated, so a request still running when the view is
 * rebuilt shows the loading state again.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import net.jalvivia.android.api.xl.ServiceFactory;
import net.jalvivia.android.api.xl.services.PaymentService;
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.app.utils.FragmentUtils;
import net.jalvivia.android.common.activity.PermissionsKt;
import net.jalvivia.android.legacy.arc.ArcLayoutIds;
import net.jalvivia.android.legacy.arc.ArcStringIds;
import net.jalvivia.android.legacy.arc.ArcViewIds;
import net.jalvivia.android.payment.auto.renewal.cancellation.ARCancellationTopView;
import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.ConfirmationArgs;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.android.tracker.DeepLinkTrackingKt;
import net.jalvivia.android.utils.StringFormatter;
import net.jalvivia.remoteconfig.RemoteConfig;

public class ReasonFragment extends Fragment implements UnsubscribePresenter.UnsubscribeView {

    /**
     * Navigation contract the parent fragment must implement; onAttach throws if it does not.
     */
    public interface ReasonHost {
        void onOffers();

        void onBack();

        void openConfirmation(ConfirmationArgs payload);
    }

    public ReasonHost host;
    public final RemoteConfig remoteConfig;
    /**
     * Rebuilt on each onAttach. Every view method that submits or resumes uses it.
     */
    public UnsubscribePresenter presenter;
    /**
     * Child 0 holds the content and child 1 the loading state, as showLoading and hideLoading
     * select. Assigned in onViewCreated.
     */
    public ViewFlipper flipper;
    public final AppTracker tracker;
    public final WebserviceCallFactory webService;
    public final ServiceFactory serviceProvider;

    /**
     * Never null after onCreate, because a missing argument is replaced with the "other" reason.
     */
    public ConfirmationArgs reason;

    /**
     * Builds the argument bundle that onCreate reads. The key must match the one used there.
     */
    public static Bundle withReason(ConfirmationArgs payload) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("REASON_ARGUMENT", payload);
        return arguments;
    }

    public ReasonFragment(AppTracker tracker, WebserviceCallFactory webService, ServiceFactory serviceProvider, RemoteConfig remoteConfig) {
        this.tracker = tracker;
        this.webService = webService;
        this.serviceProvider = serviceProvider;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();

        if (parentFragment instanceof ReasonHost) {
            host = (ReasonHost)parentFragment;
        }
        else {
            throw new IllegalArgumentException("The parent fragment must implements " + ReasonFragment.ReasonHost.class.getSimpleName());
        }

        // The manager is a single static instance: only the first call uses these services, and
        // each fragment gets that same instance back, bound to its own lifecycle.
        presenter = new UnsubscribePresenter(this, UnsubscribeManager.getInstance(this, webService, serviceProvider.get(PaymentService.class)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reason = FragmentUtils.getParcelableFromBundle(getArguments(), "REASON_ARGUMENT", ConfirmationArgs.class);
        // With this fallback, later code can call reason.getPayload() without checking reason for
        // null.
        if (reason == null) {
            reason = new ConfirmationArgs("other");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutForReason(), container, false);
    }

    /**
     * "met_someone" gives the congrats layout, and "dont_like_product" or "other" give the sorry
     * layout. Any other payload, such as "too_expensive", gets the sorry layout only when the
     * remote "remove_ar_so" flag is true, otherwise the so layout. The remote flag is read only
     * when the first two tests fail.
     */
    public int layoutForReason() {
        if ("met_someone".equals(reason.getPayload())) {
            return ArcLayoutIds.congratsLayout;
        } else if ("dont_like_product".equals(reason.getPayload())
                || "other".equals(reason.getPayload())
                || remoteConfig.forNamespace("feature-flip").getBoolean("remove_ar_so") == Boolean.TRUE) {
            return ArcLayoutIds.sorryLayout;
        } else {
            return ArcLayoutIds.soLayout;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // A null payload keeps "other", so deepLinkSuffix is never null when the switch runs on
        // it.
        String deepLinkSuffix = "other";

        if (reason != null && reason.getPayload() != null) {
            deepLinkSuffix = reason.getPayload();
        }

        String suffix = "sorry";

        // "met_someone" gives "congrats", and "not_enough_contacts" or "too_expensive" give "so".
        // Every other value, for example "dont_like_product", keeps "sorry". The remote flag used
        // by layoutForReason is not consulted here.
        switch (deepLinkSuffix) {
            case "met_someone":
                suffix = "congrats";
                break;
            case "not_enough_contacts":
            case "too_expensive":
                suffix = "so";
                break;
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            DeepLinkTrackingKt.trackDeepLink(tracker, PermissionsKt.getActivityIntent(activity), suffix);
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        ARCancellationTopView topView = view.findViewById(ArcViewIds.topView);
        flipper = view.findViewById(ArcViewIds.flipper);

        // Only the congrats screen replaces the top view's description, with a formatted reason
        // text.
        if ("met_someone".equals(reason.getPayload())) {
            String desc = new StringFormatter(view.getContext())
                    .getFormattedString(ArcStringIds.reasonDescription);

            topView.setDescription(desc);
        }

        // Each layout may leave out any of these buttons, so a listener is set only when the view
        // is found.
        View offersButton = view.findViewById(ArcViewIds.offersButton);
        if (offersButton != null) {
            offersButton.setOnClickListener(this::onOffersClick);
        }

        View confirmButton = view.findViewById(ArcViewIds.confirmButton);
        if (confirmButton != null) {
            confirmButton.setOnClickListener(this::onConfirmClick);
        }

        View backButton = view.findViewById(ArcViewIds.backButton);
        if (backButton != null) {
            backButton.setOnClickListener(this::onBackClick);
        }

        // Must follow the flipper lookup, because resume may call showLoading, which uses flipper.
        presenter.resume();
    }

    private void onOffersClick(View view) {
        navigateToOffers();
    }

    private void onConfirmClick(View view) {
        submitUnsubscribe();
    }

    private void onBackClick(View view) {
        navigateBack();
    }

    @Override
    public void showLoading() {
        flipper.setDisplayedChild(1);
    }

    @Override
    public void hideLoading() {
        flipper.setDisplayedChild(0);
    }

    public void navigateToOffers() {
        host.onOffers();
    }

    public void navigateBack() {
        host.onBack();
    }

    /**
     * The presenter shows loading before asking the manager. A second tap while a request is
     * running only re-registers the listener and sends nothing new.
     */
    public void submitUnsubscribe() {
        presenter.unsubscribe(reason);
    }

    /**
     * Called by the presenter on success. It passes the reason that was submitted.
     */
    @Override
    public void showConfirmation() {
        host.openConfirmation(reason);
    }

}
