/*
 * Drives the screen shown after a cancellation reason is chosen: it picks a logo from the reason
 * payload and fills a description with the subscription end date fetched from the account service.
 * start shows the logo at once and then launches the fetch, so the logo never waits on the
 * network. The response flows through SubscriptionResponseCallback into handleSubscription and
 * showEndDate, which hands the finished text to the ConfirmationView. Failures are only logged,
 * which leaves the description unset. All collaborators are final fields fixed at construction.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation.confirmation;

import android.content.res.Resources;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.LifecycleOwner;

import java.time.Clock;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import net.jalvivia.android.api.xl.ApiResponse;
import net.jalvivia.android.api.xl.XlException;
import net.jalvivia.android.api.xl.models.subscription.JsonSubscription;
import net.jalvivia.android.api.xl.models.subscription.JsonSubscriptionResponse;
import net.jalvivia.android.api.xl.services.AccountService;
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.app.network.webservices.XlErrorListener;
import net.jalvivia.android.app.network.webservices.ResponseListener;
import net.jalvivia.android.legacy.arc.ArcImageIds;
import net.jalvivia.android.legacy.arc.ArcStringIds;

import timber.log.Timber;

public class CancellationConfirmationPresenter {

    /**
     * Receives the logo and description; ConfirmationFragment implements it and passes itself
     * here.
     */
    public final ConfirmationView view;

    public final AccountService subscriptionService;

    public final WebserviceCallFactory webservices;

    public final Resources resources;

    /**
     * Scopes the subscription call handed to newServiceCall.
     */
    public final LifecycleOwner lifecycle;

    public final ConfirmationArgs reason;

    public final Clock clock;

    public CancellationConfirmationPresenter(ConfirmationView view, AccountService subscriptionService, WebserviceCallFactory webservices, Resources resources, LifecycleOwner lifecycle, ConfirmationArgs reason, Locale locale, Clock clock) {
        this.view = view;
        this.subscriptionService = subscriptionService;
        this.webservices = webservices;
        this.resources = resources;
        this.lifecycle = lifecycle;
        this.reason = reason;
        this.clock = clock;
    }

    public void start() {
        showReason();
        fetchSubscription();
    }

    public final void fetchSubscription() {
        // Builds the call from the lifecycle owner, the success and error listeners and
        // getSubscription as the request, then runs it. Results arrive later through the
        // callbacks, not as a return value.
        webservices.newServiceCall(
                lifecycle,
                new SubscriptionResponseCallback(),
                new SubscriptionErrorCallback(),
                subscriptionService::getSubscription).execute();
    }

    public final void handleSubscription(JsonSubscription subscription) {
        // A null subscription, a missing pass or a missing end date each leave the description
        // unset.
        if(subscription == null){
            Timber.tag("ARCConfirmation").w("Subscription should is null");
            return;
        }
        if (subscription.getPass() != null && subscription.getPass().getEndDate() != null) showEndDate(subscription.getPass().getEndDate());
    }

    public final void showEndDate(OffsetDateTime endDate) {
        // Converts the instant into the clock's zone before formatting, so the shown day follows
        // that zone. For example, an end time of 23:30 at offset +00:00 shows the following day
        // when the clock zone is two hours ahead. The pattern yields a two-digit day, a two-digit
        // month and a four-digit year, separated by slashes.
        String formattedEndDate = endDate.atZoneSameInstant(clock.getZone()).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        String subscriptionName = resources.getString(ArcStringIds.arcSubscriptionNameId);
        // The description template takes the subscription name first and the formatted date
        // second.
        String description = String.format(resources.getString(ArcStringIds.arcConfirmationDescriptionId), subscriptionName, formattedEndDate);
        view.showDescription(description);
    }

    public final void showReason() {
        int artworkId;
        // Only the exact payload met_someone gets the first icon. Every other payload, including
        // null, gets the second, because equals is called on the literal.
        if ("met_someone".equals(reason.getPayload())) {
            artworkId = ArcImageIds.arcIconFirstId;
        } else {
            artworkId = ArcImageIds.arcIconSecondId;
        }
        view.showLogo(artworkId);
    }

    public interface ConfirmationView {

        void showLogo(@DrawableRes int resId);

        void showDescription(String description);

    }

    /**
     * Static because it only logs; a failed fetch shows nothing to the user and leaves the
     * description unset.
     */
    public static class SubscriptionErrorCallback implements XlErrorListener {

        @Override
        public void onError(XlException exception) {
            Timber.tag("ARCConfirmation").v(exception, "Cannot fetch subscription for ARC");
        }
    }

    /**
     * Inner class so it can reach handleSubscription on the enclosing presenter.
     */
    public class SubscriptionResponseCallback implements ResponseListener<JsonSubscriptionResponse> {

        @Override
        public void onResponse(ApiResponse<? extends JsonSubscriptionResponse> response) {
            if (response.isSuccessful()) {
                JsonSubscriptionResponse subscriptionResponse = response.getBody();
                // A successful response with no body or no subscription is dropped without
                // logging.
                if (subscriptionResponse != null && subscriptionResponse.getSubscription() != null) {
                    handleSubscription(subscriptionResponse.getSubscription());
                }
            } else {
                Timber.tag("ARCConfirmation").w("Subscription response should is null");
            }
        }
    }
}
