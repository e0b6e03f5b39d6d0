/*
 * Runs the auto-renewal cancellation flow inside one child fragment container, swapping in a new
 * child fragment as each step reports back through the listener interfaces. The flow opens with
 * LoginFragment on first creation. A successful login shows BenefitsFragment, cancelling shows
 * CancellationReasonFragment, a chosen reason shows ReasonFragment with its arguments, and
 * openConfirmation shows ConfirmationFragment. A confirmed cancellation starts the home screen.
 * Going back from the benefits step opens a special offer for a result, and an OK result also goes
 * home. Keeping the subscription, offers, dismiss and the toolbar's back button all hand the
 * activity to the router.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentFactory;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import net.jalvivia.android.common.fragment.ViewBindingFragment;
import net.jalvivia.android.legacy.arc.ArcViewIds;
import net.jalvivia.android.legacy.arc.databinding.ArcToolbarBinding;
import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.CancellationReasonFragment;
import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.ConfirmationArgs;
import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.ConfirmationFragment;
import net.jalvivia.android.payment.auto.renewal.cancellation.login.LoginFragment;
import net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe.BenefitsFragment;
import net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe.ReasonFragment;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.remoteconfig.RemoteConfig;

public class CancellationFragment extends ViewBindingFragment<ArcToolbarBinding> implements LoginFragment.LoginListener, BenefitsFragment.BenefitsHost, CancellationReasonFragment.ReasonListener, ReasonFragment.ReasonHost, ConfirmationFragment.ConfirmationListener {
    public final FragmentFactory fragmentFactory;
    public final AppRouter router;
    public final RemoteConfig remoteConfig;

    public CancellationFragment(AppRouter router, RemoteConfig remoteConfig, FragmentFactory fragmentFactory) {
        super(ArcToolbarBinding::inflate);
        this.router = router;
        this.remoteConfig = remoteConfig;
        this.fragmentFactory = fragmentFactory;
    }

    /**
     * Does the same as closeFlow; it is wired to the toolbar's navigation button in onViewCreated.
     */
    private void onBackClick(View view) {
        this.router.attachActivity(requireActivity());
    }

    public final void closeFlow() {
        this.router.attachActivity(this.requireActivity());
    }

    public final void openNextScreen() {
        // Builds the home intent with both arguments null and starts it from this fragment.
        this.startActivity(this.router.homeRoutes().home(null, null));
    }

    public final void showConfirmation(ConfirmationArgs confirmationArgs) {
        // Uses replace, so only one step sits in the container, and adds no back-stack entry.
        this.getChildFragmentManager().beginTransaction().replace(ArcViewIds.fragmentContainer, ConfirmationFragment.class, ConfirmationFragment.createArguments(confirmationArgs)).commit();
    }

    public final void showLogin() {
        this.getChildFragmentManager().beginTransaction().replace(ArcViewIds.fragmentContainer, LoginFragment.class, null).commit();
    }

    public final void openSpecialOffer() {
        // If the remote config has no offer code, nothing starts and the user stays on the current
        // step.
        String offerCode = this.remoteConfig.forNamespace("payment").getString("ar_cancellation_special_offer_code");
        if (offerCode != null) {
            // The request code 10 must match the check in onActivityResult. The date is today's
            // date, formatted as two-digit day, two-digit month and four-digit year joined by
            // hyphens.
            this.startActivityForResult(this.router.productRoutes().specialOfferPage(offerCode, LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), "1042"), 10);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Child fragments are built through the injected factory, so it must be set before restoring them
        this.getChildFragmentManager().setFragmentFactory(this.fragmentFactory);
        super.onCreate(bundle);
        // The bundle is null only on first creation; after recreation the child manager restores
        // the current step, and calling showLogin would reset the flow.
        if (bundle == null) {
            this.showLogin();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.getBinding().toolbar.setNavigationOnClickListener((view2) -> {
            this.onBackClick(view2);
        });
    }

    @Override
    public void onKeepSubscription() {
        this.closeFlow();
    }

    @Override
    public void onLoginSucceeded() {
        Activity activity = this.getActivity();
        // getActivity is null when the fragment is detached, so this check skips the transaction
        // when the host is gone or already finishing.
        if (activity != null && !activity.isFinishing()) {
            this.showUnsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; any other result, or a different request code, leaves the user
        // where they are.
        if (requestCode == 10 && resultCode == -1) {
            this.openNextScreen();
        }

    }

    @Override
    public void onCancelSubscription() {
        this.showConfirmationStep();
    }

    public final void showConfirmationStep() {
        this.getChildFragmentManager().beginTransaction().replace(ArcViewIds.fragmentContainer, CancellationReasonFragment.class, null).commit();
    }

    @Override
    public void onReasonSelected(ConfirmationArgs confirmationArgs) {
        this.showUnsubscribeWith(confirmationArgs);
    }

    @Override
    public void openConfirmation(ConfirmationArgs confirmationArgs) {
        this.showConfirmation(confirmationArgs);
    }

    @Override
    public void onCancellationConfirmed() {
        this.openNextScreen();
    }

    public final void showUnsubscribe() {
        // Replaces whatever step is showing; reached only after a login passes the activity check
        // in onLoginSucceeded.
        this.getChildFragmentManager().beginTransaction().replace(ArcViewIds.fragmentContainer, BenefitsFragment.class, null).commit();
    }

    public final void showUnsubscribeWith(ConfirmationArgs confirmationArgs) {
        // The reason chosen in CancellationReasonFragment is passed on as arguments through
        // ReasonFragment.withReason.
        this.getChildFragmentManager().beginTransaction().replace(ArcViewIds.fragmentContainer, ReasonFragment.class, ReasonFragment.withReason(confirmationArgs)).commit();
    }

    @Override
    public void onBack() {
        // Going back here does not close the flow; it tries the special offer first.
        this.openSpecialOffer();
    }

    @Override
    public void onOffers() {
        this.closeFlow();
    }

    public void onDismiss() {
        this.closeFlow();
    }

}
