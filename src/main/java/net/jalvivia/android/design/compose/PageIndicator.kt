/*
 * Draws a row of equal-width bars, one per page, over a fading dark strip, with the bar at
 * selectedPage opaque and the rest at half alpha. Each bar's color comes from a Compose transition
 * with a tween of animationDuration milliseconds, so the caller changes the highlight only by
 * passing a new selectedPage.
 */
package net.jalvivia.android.design.compose

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun PageIndicator(
    selectedPage: Int,
    pageCount: Int,
    animationDuration: Int
) {
    // The 40 dp strip's gradient runs from the darkest black at the top to fully transparent at
    // the bottom, and alpha 0.5 halves it again. Bars sit 4 dp apart inside 16 dp side padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(
                brush = Brush.verticalGradient(
                    listOf(Color(0x4D000000), Color(0x0F000000), Color(0x00000000))
                ),
                alpha = 0.5f
            )
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        (0 until pageCount).forEach { page ->
            val currentPage by remember { mutableStateOf(page) }
            // currentPage holds this bar's own index, so the transition's state is the page number
            // that the color lambda compares with selectedPage.
            val transition = updateTransition(targetState = currentPage, label = "Position")

            // The selected page is drawn fully opaque, the others at half alpha
            val color by transition.animateColor(
                transitionSpec = {
                    tween(animationDuration)
                }, label = "Color"
            ) {
                if (it == selectedPage) getOnPrimaryColor() else getOnPrimaryColor().copy(alpha = 0.5f)
            }
            // Weight 1f splits the width equally, so three pages give three equal bars after two 4
            // dp gaps. CornerSize(50) rounds 50 percent, which gives the bars pill-shaped ends.
            Box(
                modifier = Modifier
                    .height(2.dp)
                    .weight(1f)
                    .clip(RoundedCornerShape(CornerSize(50)))
                    .background(color = color)
            ) {
            }
        }
    }
}
