/*
 * Shows the profile pictures as a swipeable horizontal pager with a dot indicator at the bottom,
 * and keeps the caller's position state matched to the visible page.
 */
package net.jalvivia.android.app

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import net.jalvivia.android.app.presentation.ProfileGalleryViewData
import net.jalvivia.android.design.compose.AppTheme
import net.jalvivia.android.design.compose.activeIndicator
import net.jalvivia.android.design.compose.inactiveIndicator

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun ProfilePicturesPager(
    profilePicturesViewState: ProfileGalleryViewData,
    currentPosition: MutableState<Int>
) {
    // The saved position only seeds the pager on first composition, since remembered state is kept
    // afterwards.
    val pagerState = rememberPagerState(currentPosition.value)
    // Written back on each recomposition, so the caller always holds the latest page after a
    // swipe.
    currentPosition.value = pagerState.currentPage
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The page count follows the list size, and getOrNull renders an empty page rather than
        // throwing for an index outside the list.
        HorizontalPager(
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            count = profilePicturesViewState.pictures.size
        ) { page ->
            profilePicturesViewState.pictures.getOrNull(page)?.let { pictureViewState ->
                DisplayProfileImage(pictureViewState, placeholder = 0)
            }
        }
        // Sharing pagerState makes the dots follow swipes, and declaring it after the pager draws
        // it on top.
        HorizontalPagerIndicator(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            pagerState = pagerState,
            activeColor = AppTheme.colors.activeIndicator,
            inactiveColor = AppTheme.colors.inactiveIndicator
        )
    }
}
