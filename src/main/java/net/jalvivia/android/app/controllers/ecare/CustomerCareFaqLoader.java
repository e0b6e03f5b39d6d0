/*
 * Gets the customer-care FAQ URL at most once per screen state and opens it in the activity.
 * loadFaq opens a remembered URL directly; otherwise it runs a web service call whose success
 * callback stores and opens the URL. A missing body, content or URL, a failed response or an error
 * shows a snackbar and leaves nothing stored, so the next loadFaq asks again. saveState and
 * restoreState carry the URL across recreation under "CUSTOMER_CARE_URL", so restoreState should
 * run before loadFaq to skip a second request.
 */
package net.jalvivia.android.app.controllers.ecare;

import android.os.Bundle;

import java.util.function.Supplier;

import net.jalvivia.android.api.xl.ApiResponse;
import net.jalvivia.android.api.xl.XlException;
import net.jalvivia.android.api.xl.models.apixl.ecare.Faq;
import net.jalvivia.android.api.xl.services.EcareService;
import net.jalvivia.android.app.network.webservices.ResponseListener;
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.app.network.webservices.XlErrorListener;
import net.jalvivia.android.app.screen.activities.ecare.CustomerCareActivity;

import timber.log.Timber;

public class CustomerCareFaqLoader {

    public final CustomerCareActivity activity;
    public final WebserviceCallFactory webService;
    public final EcareService xlService;
    /**
     * Null until a successful response or a restored bundle sets it; while it is set, loadFaq
     * makes no network call.
     */
    public String faqUrl;
    public Supplier<String> urlSupplier;

    public CustomerCareFaqLoader(
            CustomerCareActivity activity,
            WebserviceCallFactory webService,
            EcareService xlService,
            Supplier<String> urlSupplier) {
        this.activity = activity;
        this.webService = webService;
        this.xlService = xlService;
        this.urlSupplier = urlSupplier;
    }

    private ApiResponse fetchFaq() throws XlException {
        // The supplier is read at fetch time, so each request uses whatever URL it returns then.
        return xlService.getFaq(urlSupplier.get());
    }

    public void restoreState(Bundle savedInstanceState) {
        // A null bundle means a fresh start, and faqUrl keeps its current value.
        if (savedInstanceState != null) {
            faqUrl = savedInstanceState.getString("CUSTOMER_CARE_URL");
        }
    }

    public void saveState(Bundle outState) {
        // May store null, and restoring that gives null again, so the next load fetches.
        outState.putString("CUSTOMER_CARE_URL", faqUrl);
    }

    public void loadFaq() {
        if (faqUrl != null) {
            activity.openUrl(faqUrl);

        } else {
            webService.newServiceCall(
                    activity,
                    new FaqResponseCallback(),
                    new FaqErrorCallback(),
                    () -> fetchFaq()
            ).execute();
        }
    }

    public class FaqResponseCallback implements ResponseListener<Faq> {

        @Override
        public void onResponse(ApiResponse<? extends Faq> response) {
            if (response.isSuccessful()) {
                Faq faqResponse = response.getBody();
                // Each level is checked for null in turn, so a body without content, or content
                // without a URL, ends here.
                if (faqResponse == null || faqResponse.getContent() == null || faqResponse.getContent().getUrl() == null) {
                    activity.showSnackbar();
                    return;
                }

                faqUrl = faqResponse.getContent().getUrl();
                activity.openUrl(faqUrl);

            } else {
                activity.showSnackbar();
            }
        }
    }

    /**
     * Errors thrown by fetchFaq reach this listener, which logs them and then shows the snackbar.
     */
    public class FaqErrorCallback implements XlErrorListener {

        @Override
        public void onError(XlException exception) {
            Timber.tag("CustomerCareGetFaqError").e(exception);
            activity.showSnackbar();
        }
    }
}
