/*
 * Runs one synchronous status check against the repository. Each call to execute reports exactly
 * one outcome to the callback: onShow, onHide or onError.
 */
package net.jalvivia.android.activities.lists.incognito.promotion.get.core;

public class IncognitoPromotionChecker implements IncognitoInteractor {
    // region members

    public final IncognitoRepository repository;
    public final IncognitoPromotionCallback callback;

    // endregion
    // region constructor

    public IncognitoPromotionChecker(
            IncognitoRepository repository,
            IncognitoPromotionCallback callback
    ) {
        this.repository = repository;
        this.callback = callback;
    }

    // endregion
    // region override

    @Override
    public void execute() {
        try {
            IncognitoState incognitoState = repository.fetchStatus();
            // Shows only when eligible and not owned, with a null owned value counted as not
            // owned. For example, eligible with owned null gives onShow, while eligible with owned
            // TRUE gives onHide.
            if (
                incognitoState.getEligible()
                    && incognitoState.getOwn() != Boolean.TRUE
            ) {
                callback.onShow();
            } else {
                callback.onHide();
            }
        } catch (IncognitoRepository.IncognitoException e) {
            callback.onError(e);
        }
    }

    // endregion
}
