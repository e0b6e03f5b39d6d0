/*
 * Decorates another ProfileSwipeRatingInteractor so that each swipe rating reaches the delegate
 * from a task run by the executor, not directly from the caller.
 */
package net.jalvivia.android.profile.swiperating;

import java.util.concurrent.Executor;

import net.jalvivia.android.profile.swiperating.core.ProfileSwipeRatingInteractor;

public final class SwipeRatingAsyncService implements ProfileSwipeRatingInteractor {

    public final Executor executor;
    public final ProfileSwipeRatingInteractor delegate;

    public SwipeRatingAsyncService(Executor executor, ProfileSwipeRatingInteractor delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    @Override
    public void notifySwipeRating(final String profileId, final boolean liked, final String source) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                delegate.notifySwipeRating(profileId, liked, source);
            }
        });
    }

}
