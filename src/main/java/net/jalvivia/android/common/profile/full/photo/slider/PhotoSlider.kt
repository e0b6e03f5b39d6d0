/*
 * Draws a square profile photo area from a ProfilePicturesViewState. It draws nothing for an empty
 * list, a single static image for one picture, and a slider for more. The slider's index lives in
 * a caller-owned MutableState<Int>. The start and end click zones and the forward arrow change
 * that index with wrap-around, then report the new index through onPrevious or onNext. Picture
 * changes crossfade. A page indicator tracks the index, and an optional zoom button passes the
 * current index to onZoom.
 */
package net.jalvivia.android.common.profile.full.photo.slider

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState
import net.jalvivia.android.common.profile.full.format.ProfilePicturesViewState
import net.jalvivia.android.design.compose.PageIndicator
import net.jalvivia.android.design.compose.RoundIconButton
import net.jalvivia.android.design.compose.getBackgroundColor
import net.jalvivia.android.design.compose.splitClickable

/**
 * Chooses the layout by list size. In the empty and single-picture cases, currentPosition,
 * onPrevious and onNext are never used.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ProfilePhotoSlider(
    profilePicturesViewState: ProfilePicturesViewState,
    currentPosition: MutableState<Int>,
    showZoom: Boolean,
    onZoom: (Int) -> Unit,
    onPrevious: (Int) -> Unit,
    onNext: (Int) -> Unit
) {
    when {
        profilePicturesViewState.picturesList.isEmpty() -> {
            // Do nothing
        }
        // With only one picture, zoom always reports index 0, whatever currentPosition holds.
        profilePicturesViewState.picturesList.size == 1 -> {
            SinglePhoto(
                profilePicturesViewState.picturesList.first(),
                profilePicturesViewState.placeholder,
                showZoom,
                onZoom = { onZoom(0) }
            )
        }
        else -> {
            PhotoSliderLayout(
                profilePicturesViewState = profilePicturesViewState,
                currentPosition = currentPosition,
                showZoom = showZoom,
                onZoom = onZoom,
                onPrevious = onPrevious,
                onNext = onNext
            )
        }
    }
}

@ExperimentalAnimationApi
@Composable
fun PhotoSliderLayout(
    profilePicturesViewState: ProfilePicturesViewState,
    currentPosition: MutableState<Int>,
    showZoom: Boolean,
    onZoom: (Int) -> Unit,
    onPrevious: (Int) -> Unit,
    onNext: (Int) -> Unit
) {
    // aspectRatio(1f) makes the box as tall as it is wide. remember keeps one interaction source
    // across recompositions. Start-side clicks step back and end-side clicks step forward through
    // the same helpers as the arrow button.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .splitClickable(
                fraction = 0.25f,
                onClickStart = {
                    onPreviousClick(profilePicturesViewState, onPrevious, currentPosition)
                },
                onClickEnd = { onNextClick(profilePicturesViewState, onNext, currentPosition) },
                indication = null,
                interactionSource = remember { MutableInteractionSource() },
            )
    ) {
        // getOrNull gives null when the stored index is outside the list, and then the content
        // draws no image. Each change of target starts the transition: the new picture fades in
        // over 600 ms while the old one fades out over 400 ms.
        AnimatedContent(
            targetState = profilePicturesViewState.picturesList.getOrNull(getPosition(currentPosition)),
            transitionSpec = {
                fadeIn(animationSpec = tween(SLIDING_TRANSITION_DURATION_MILLIS)) with
                    fadeOut(animationSpec = tween(TRANSITION_ALPHA_DURATION))
            },
        ) { profilePictureViewState ->
            profilePictureViewState?.let {
                Image(
                    painter =
                        rememberImagePainter(data = profilePictureViewState.pictureUrl) {
                            // Coil shows this drawable resource while the URL is loading.
                            placeholder(profilePicturesViewState.placeholder)
                        },
                    modifier =
                    Modifier
                        .fillMaxSize()
                        .testTag(profilePictureViewState.id),
                    contentDescription = null
                )
            }
        }
        // Uses the same index and list size as the slider, so the indicator matches the picture
        // shown.
        PageIndicator(
            selectedPage = getPosition(currentPosition),
            pageCount = profilePicturesViewState.picturesList.size,
            animationDuration = 600
        )
        Row(
            modifier =
            Modifier
                .align(Alignment.BottomCenter)
                .padding(10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The zoom lambda reads the index when clicked, not when composed. When zoom is
            // hidden, a zero-size Spacer takes its place in the row.
            if (showZoom) {
                ZoomButton(onZoom = { onZoom(getPosition(currentPosition)) })
            } else {
                Spacer(modifier = Modifier)
            }

            // Runs the same handler as the end click zone, so both advance and wrap identically.
            RoundIconButton(
                onClick = {
                    onNextClick(profilePicturesViewState, onNext, currentPosition)
                },
                modifier = Modifier
                    .background(getBackgroundColor(), CircleShape),
                icon = { Icon(Icons.Filled.ArrowForward, contentDescription = null) }
            )
        }
    }
}

/**
 * Public fade-in length in milliseconds, matching the page indicator's 600.
 */
const val SLIDING_TRANSITION_DURATION_MILLIS = 600
/**
 * The fade-out is shorter than the fade-in, so the outgoing picture is gone before the incoming
 * one is fully opaque.
 */
private const val TRANSITION_ALPHA_DURATION = 400

/**
 * Writing through setPosition changes Compose state, so every reader of the index recomposes.
 */
private fun getPosition(currentPosition: MutableState<Int>) = currentPosition.value
private fun setPosition(currentPosition: MutableState<Int>, value: Int) {
    currentPosition.value = value
}

/**
 * Advances with wrap-around. For 3 pictures: 0→1, 1→2, 2→0. Because the test is >=, a stale index
 * such as 5 also resets to 0. The callback receives the index after it is written.
 */
private fun onNextClick(
    profilePicturesViewState: ProfilePicturesViewState,
    onPositionChanged: (Int) -> Unit,
    currentPosition: MutableState<Int>
) {
    if (getPosition(currentPosition) >= profilePicturesViewState.picturesList.size - 1) {
        setPosition(currentPosition, 0)
    } else {
        setPosition(currentPosition, getPosition(currentPosition) + 1)
    }
    onPositionChanged(getPosition(currentPosition))
}

/**
 * Steps back with wrap-around. For 3 pictures: 2→1, 1→0, 0→2. Any negative index also jumps to the
 * last index, 2.
 */
private fun onPreviousClick(
    profilePicturesViewState: ProfilePicturesViewState,
    onPositionChanged: (Int) -> Unit,
    currentPosition: MutableState<Int>
) {
    if (getPosition(currentPosition) <= 0) {
        setPosition(
            currentPosition,
            profilePicturesViewState.picturesList.size - 1
        )
    } else {
        setPosition(currentPosition, getPosition(currentPosition) - 1)
    }
    onPositionChanged(
        getPosition(currentPosition)
    )
}

/**
 * Shows one picture with no tap navigation. The zoom button sits in the bottom-end corner only
 * when showZoom is true.
 */
@Composable
fun SinglePhoto(
    state: ProfilePictureViewState,
    @DrawableRes placeholder: Int,
    showZoom: Boolean,
    onZoom: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
    ) {
        Image(
            painter =
                rememberImagePainter(data = state.pictureUrl) {
                    placeholder(placeholder)
                },
            modifier =
            Modifier
                .fillMaxSize()
                .testTag(state.id),
            contentDescription = null
        )
        if (showZoom) {
            Box(
                modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(10.dp)
            ) {
                ZoomButton(onZoom = onZoom)
            }
        }
    }
}

/**
 * Round zoom button on a circular background, shared by the slider and the single-photo layouts.
 */
@Composable
private fun ZoomButton(onZoom: () -> Unit) {
    RoundIconButton(
        modifier =
            Modifier
                .background(getBackgroundColor(), CircleShape),
        onClick = onZoom,
        icon = { Icon(Icons.Filled.ZoomIn, contentDescription = null) }
    )
}
