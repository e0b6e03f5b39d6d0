/*
 * A modifier splits an element's width into two tap zones and sends each tap to one of two
 * callbacks, while feeding press, release and cancel events into the given interaction source so
 * the indication can draw the pressed state. Inside composed, onSizeChanged stores the measured
 * size in remembered state, and the tap handler reads that size when a tap lands. Pointer input is
 * keyed on the interaction source, so passing a different source restarts gesture detection.
 */
package net.jalvivia.android.design.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.Indication
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.splitClickable(
    fraction: Float,
    onClickStart: () -> Unit,
    onClickEnd: () -> Unit,
    indication: Indication?,
    interactionSource: MutableInteractionSource
) =
    composed {
        var size by remember { mutableStateOf(IntSize.Zero) }
        onSizeChanged {
            size = it
        }.pointerInput(interactionSource) {
            detectTapGestures(
                onPress = { start ->
                    val press = PressInteraction.Press(start)
                    interactionSource.emit(press)
                    coroutineScope {
                        // coroutineScope waits for this child, so onPress does not return until
                        // the press has ended.
                        launch {
                            // tryAwaitRelease returns false when the gesture is cancelled, and
                            // emitting Cancel then keeps the indication from staying pressed.
                            val released = tryAwaitRelease()
                            if (released) {
                                interactionSource.emit(PressInteraction.Release(press))
                            } else {
                                interactionSource.emit(PressInteraction.Cancel(press))
                            }
                        }
                    }
                },
                onTap = {
                    // Taps left of the split point go to the start handler, the rest to the end handler
                    if (it.x < size.width * fraction) {
                        // With a width of 200 px and a fraction of 0.25 the split is at 50 px, so
                        // x = 30 lands here, while x = 50 goes to the end handler because the
                        // comparison is strict.
                        onClickStart()
                    } else {
                        onClickEnd()
                    }
                }
            )
        }.indication(interactionSource, indication)
    }
