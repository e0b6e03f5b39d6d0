/*
 * Draws a material Icon whose painter and content description come from the resource ids
 * SliderIconIds.sliderIconTwo and SliderStringIds.sliderLabelTwo.
 */
package net.jalvivia.android.common.profile.full.photo.slider

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal object SecondIconComposable : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painterResource(id = SliderIconIds.sliderIconTwo),
            stringResource(id = SliderStringIds.sliderLabelTwo)
        )
    }
}
