/*
 * Holds six composable slots, each defaulting to one of this package's icon or sample slider
 * objects; as public vars, callers can replace any slot before it is invoked.
 */
package net.jalvivia.android.common.profile.full.photo.slider

import androidx.compose.runtime.Composable

object PhotoSliderComposables {

    var firstIconComposable: @Composable () -> Unit = FirstIconComposable

    var secondIconComposable: @Composable () -> Unit = SecondIconComposable

    var thirdSliderComposable: @Composable () -> Unit = ThirdSliderComposable

    var fourthSliderComposable: @Composable () -> Unit = FourthSliderComposable

    var fifthSliderComposable: @Composable () -> Unit = FifthSliderComposable

    var sixthSliderComposable: @Composable () -> Unit = SixthSliderComposable
}
