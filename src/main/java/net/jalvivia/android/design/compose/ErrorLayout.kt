/*
 * Renders a top-aligned, horizontally centered error screen from an ErrorLayoutData, stacking an
 * illustration, a title, a subtitle and one button in a Column. The caller supplies the texts and
 * drawable through the data object, and onClick is handed unchanged to ContentButton.
 */
package net.jalvivia.android.design.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text

@Composable
fun ErrorLayout(
    data: ErrorLayoutData,
    onClick: () -> Unit
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(painter = painterResource(id = data.src),
            contentDescription = null,
            modifier = Modifier.wrapContentWidth().padding(top = 56.dp)
        )
        Text(data.title,
            style = AppTheme.typography.title,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 32.dp)
        )
        Text(data.subtitle,
            style = AppTheme.typography.body_regular,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 8.dp)
        )

        // From the top, the spacing before the image, title, subtitle and button runs 56, 32, 8
        // and then 32 dp.
        ContentButton(
            onClick = onClick,
            modifier = Modifier.padding(top = 32.dp)
        ) {
            Text("${data.button}")
        }
    }


}
