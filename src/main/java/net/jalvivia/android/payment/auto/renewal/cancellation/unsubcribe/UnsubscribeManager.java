/*
 * Sends a cancellation request for a ConfirmationArgs payload through the payment service and
 * reports the result to one listener. A single static instance from getInstance keeps the
 * inProgress flag and the listener across fragment instances, so a request started by one screen
 * can report to a later one. unsubscribe replaces the listener and starts a call only when none is
 * running. The success and error callbacks clear inProgress and then notify whichever listener is
 * current.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe;

import android.annotation.SuppressLint;

import androidx.lifecycle.LifecycleOwner;

import net.jalvivia.android.api.xl.ApiResponse;
import net.jalvivia.android.api.xl.XlException;
import net.jalvivia.android.api.xl.services.PaymentService;
import net.jalvivia.android.app.network.webservices.ResponseListener;
import net.jalvivia.android.app.network.webservices.WebserviceCallFactory;
import net.jalvivia.android.app.network.webservices.XlErrorListener;
import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.ConfirmationArgs;

import timber.log.Timber;

public class UnsubscribeManager {

    public interface UnsubscribeListener {

        void onSuccess();

        void onError();
    }

    public final WebserviceCallFactory webService;
    public final PaymentService service;
    /**
     * Replaced by every getInstance call. startUnsubscribe ties the call to whichever owner was
     * set last.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * True from the start of a request until one of the callbacks clears it.
     */
    public boolean inProgress;
    /**
     * Only one listener is kept. The last one set receives the result, and earlier ones get
     * nothing.
     */
    public UnsubscribeListener listener;

    @SuppressLint("StaticFieldLeak")
    public static UnsubscribeManager instance;

    /**
     * The services are only used when the instance is first created; every call binds the next
     * request to the lifecycle of source.
     */
    public static synchronized UnsubscribeManager getInstance(LifecycleOwner source, WebserviceCallFactory webService, PaymentService service) {
        if (instance == null) {
            instance = new UnsubscribeManager(source, webService, service);
        }
        instance.lifecycleOwner = source;
        return instance;
    }

    public UnsubscribeManager(LifecycleOwner lifecycleOwner, WebserviceCallFactory webService, PaymentService service) {
        this.lifecycleOwner = lifecycleOwner;
        this.webService = webService;
        this.service = service;
    }

    /**
     * Runs inside the call built in startUnsubscribe. Only the payload string of args is sent.
     */
    private ApiResponse requestUnsubscribe(ConfirmationArgs args) throws XlException {
        return service.cancelArCancellation(args.getPayload());
    }

    /**
     * An inner class so it can reach the manager's own callbacks. The response body is ignored.
     */
    public class SuccessCallback implements ResponseListener<Void> {
        @Override
        public void onResponse(ApiResponse<? extends Void> response) {
            onUnsubscribeSuccess();
        }
    }

    public class ErrorCallback implements XlErrorListener {
        @Override
        public void onError(XlException xlException) {
            // The error is logged under this tag before the listener is told.
            Timber.tag("UnsubscribeError").e(xlException);
            onUnsubscribeError();
        }
    }

    /**
     * The request is passed as a lambda, so the service is called only when the built call
     * executes, not when it is built.
     */
    public final void startUnsubscribe(ConfirmationArgs args) {
        webService
                .newServiceCall(lifecycleOwner, new SuccessCallback(), new ErrorCallback(), () -> requestUnsubscribe(args))
                .execute();
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void onUnsubscribeError() {
        // Cleared before notifying, so the listener already sees no request in progress and can
        // start a new one.
        inProgress = false;
        if (listener != null) {
            listener.onError();
        }
    }

    public final void onUnsubscribeSuccess() {
        inProgress = false;
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void setListener(UnsubscribeListener listener) {
        this.listener = listener;
    }

    /**
     * First call: inProgress is false, so a request starts and the flag becomes true. A second
     * call during that request only swaps in the new listener, which then gets the single result.
     */
    public void unsubscribe(ConfirmationArgs args, UnsubscribeListener listener) {
        setListener(listener);

        if (!inProgress) {
            startUnsubscribe(args);
            inProgress = true;
        }
    }

}
