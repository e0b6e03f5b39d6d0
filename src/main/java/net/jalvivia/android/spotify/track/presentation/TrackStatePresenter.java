/*
 * Translates track-loading callbacks into view states pushed to a single consumer. Loading emits
 * the shared loading instance. A failure is logged through Timber and shown as the empty state,
 * and a loaded track is mapped by TrackMapper and wrapped in a new loaded state.
 */
package net.jalvivia.android.spotify.track.presentation;

import androidx.core.util.Consumer;

import net.jalvivia.android.spotify.common.TrackMapper;
import net.jalvivia.android.spotify.common.model.Track;
import net.jalvivia.android.spotify.track.core.TrackContract;

import timber.log.Timber;

public class TrackStatePresenter implements TrackContract {

    public final Consumer<TrackViewState> stateConsumer;

    public TrackStatePresenter(Consumer<TrackViewState> stateConsumer) {
        this.stateConsumer = stateConsumer;
    }

    @Override
    public void onLoading() {
        stateConsumer.accept(TrackViewState.LoadingState.INSTANCE);
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e);
        stateConsumer.accept(TrackViewState.EmptyState.INSTANCE);
    }

    @Override
    public void onTrackLoaded(Track track) {
        stateConsumer.accept(new TrackViewState.TrackLoaded(TrackMapper.map(track)));
    }
}
