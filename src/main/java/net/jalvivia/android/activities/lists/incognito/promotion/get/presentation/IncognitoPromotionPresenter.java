/*
 * Maps the checker's outcomes onto PromotionState. A show becomes Done, while a hide or an error
 * becomes Loading, so an error leads to the same removal as a hide. Errors are also logged through
 * Timber.
 */
package net.jalvivia.android.activities.lists.incognito.promotion.get.presentation;

import androidx.core.util.Consumer;

import net.jalvivia.android.activities.lists.incognito.promotion.get.core.IncognitoPromotionCallback;

import timber.log.Timber;

public class IncognitoPromotionPresenter implements IncognitoPromotionCallback {

    public final Consumer<PromotionState> consumer;

    public IncognitoPromotionPresenter(Consumer<PromotionState> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onError(Throwable error) {
        consumer.accept(PromotionState.Loading.INSTANCE);
        Timber.e(error);
    }

    @Override
    public void onHide() {
        consumer.accept(PromotionState.Loading.INSTANCE);
    }

    @Override
    public void onShow() {
        consumer.accept(PromotionState.Done.INSTANCE);
    }
}
