/*
 * Links a view to the shared UnsubscribeManager. unsubscribe shows loading and hands the request
 * over with the presenter as listener. Success hides loading and shows the confirmation, while
 * error only hides loading. resume reattaches to a request still running, so the view shows
 * loading and receives its result.
 */
package net.jalvivia.android.payment.auto.renewal.cancellation.unsubcribe;

import net.jalvivia.android.payment.auto.renewal.cancellation.confirmation.ConfirmationArgs;

public class UnsubscribePresenter implements UnsubscribeManager.UnsubscribeListener {

    public interface UnsubscribeView {
        void showLoading();
        void hideLoading();
        void showConfirmation();
    }

    public final UnsubscribeView view;
    public final UnsubscribeManager manager;

    public UnsubscribePresenter(UnsubscribeView view, UnsubscribeManager manager) {
        this.view = view;
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        view.hideLoading();
        view.showConfirmation();
    }

    @Override
    public void onError() {
        view.hideLoading();
    }

    /**
     * Does nothing when no request is running, so a fresh screen keeps its content visible.
     */
    public void resume() {
        if (manager.isInProgress()) {
            view.showLoading();
            manager.setListener(this);
        }
    }

    public void unsubscribe(ConfirmationArgs confirmationArgs) {
        view.showLoading();
        manager.unsubscribe(confirmationArgs, this);
    }

}
