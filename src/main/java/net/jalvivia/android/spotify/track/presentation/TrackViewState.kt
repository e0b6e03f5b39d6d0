/*
 * Three screen states: loading, empty, or loaded with a TrackViewData; being sealed lets a when
 * over it be exhaustive.
 */
package net.jalvivia.android.spotify.track.presentation

import net.jalvivia.android.spotify.common.presentation.TrackViewData

sealed class TrackViewState {

    object LoadingState : TrackViewState()

    object EmptyState : TrackViewState()

    data class TrackLoaded(val viewData: TrackViewData) : TrackViewState()
}
