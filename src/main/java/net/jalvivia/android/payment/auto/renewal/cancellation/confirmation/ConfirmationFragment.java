/*
 * Hosts the confirmation step. It reads the chosen reason from its arguments, builds a
 * CancellationConfirmationPresenter with itself as view and lifecycle owner, and shows the logo
 * and description the presenter sends back. The presenter is created in onAttach and started in
 * onViewCreated, which relies on attach coming first in the fragment lifecycle. saveButton reports
 * the confirmation to a parent fragment that must implement ConfirmationListener.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation.confirmation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Clock;
import java.util.Locale;

import net.jalvivia.android.api.xl.ServiceFactory;
import net.jalvivia.android.api.xl.services.AccountService;
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.app.utils.FragmentUtils;
import net.jalvivia.android.common.activity.PermissionsKt;
import net.jalvivia.android.common.fragment.ViewBindingFragment;
import net.jalvivia.android.legacy.arc.databinding.ArcCancellationTopBinding;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.android.tracker.DeepLinkTrackingKt;

public class ConfirmationFragment extends ViewBindingFragment<ArcCancellationTopBinding> implements CancellationConfirmationPresenter.ConfirmationView {

    public final AppTracker tracker;

    public final ServiceFactory apiServices;

    public final WebserviceCallFactory webservices;

    public final Clock clock;

    public CancellationConfirmationPresenter presenter;

    public ConfirmationListener listener;

    public ConfirmationFragment(AppTracker tracker, ServiceFactory apiServices, WebserviceCallFactory webservices, Clock clock) {
        super(ArcCancellationTopBinding::inflate);
        this.tracker = tracker;
        this.apiServices = apiServices;
        this.webservices = webservices;
        this.clock = clock;
    }

    @NonNull
    public static Bundle createArguments(@NonNull ConfirmationArgs payload) {
        Bundle argument = new Bundle();
        argument.putParcelable("REASON_ARGUMENT", payload);
        return argument;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Bundle arguments = getArguments();
        ConfirmationArgs unsafeArgs = FragmentUtils.getParcelableFromBundle(arguments, "REASON_ARGUMENT", ConfirmationArgs.class);
        // A null result becomes the other payload, which makes the presenter show the second icon.
        if (unsafeArgs == null) unsafeArgs = new ConfirmationArgs("other");
        // The fragment is passed both as view and as lifecycle owner, so the subscription fetch is
        // bound to this fragment's lifecycle. The account service comes from apiServices, keyed by
        // AccountService.
        presenter = new CancellationConfirmationPresenter(this, apiServices.get(AccountService.class), webservices, context.getResources(), this, unsafeArgs, Locale.getDefault(), clock);

        final Fragment parentFragment = getParentFragment();
        // Runs after the presenter is built; a parent without ConfirmationListener makes attach
        // throw.
        if (parentFragment instanceof ConfirmationListener) {
            listener = (ConfirmationListener) parentFragment;
        } else {
            throw new IllegalArgumentException("The parent fragment must implements " + ConfirmationListener.class.getSimpleName());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            DeepLinkTrackingKt.trackDeepLink(tracker, activity.getIntent(), "arcancelled");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // start calls showLogo synchronously, and showLogo goes through getBinding, so this runs
        // only once the view has been created.
        presenter.start();

        getBinding().saveButton.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void showLogo(@DrawableRes int logo) {
        getBinding().topView.setLogoResource(logo);
    }

    @Override
    public void showDescription(String description) {
        getBinding().topView.setDescription(description);
    }

    private void onConfirmClick(View view) {
        confirmCancellation();
    }

    public final void confirmCancellation() {
        // listener is set in onAttach, so this relies on the fragment still being attached when
        // the button is clicked.
        listener.onCancellationConfirmed();
    }

    public interface ConfirmationListener {

        void onCancellationConfirmed();

    }
}
