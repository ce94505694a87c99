/*
 * Shows a text label beside a 16dp filled circle that is coloured by the theme's colour for the
 * given sentiment and vertically centred with the text.
 */
package ink.ui.render.compose.elements

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import ink.ui.render.compose.theme.ComposeRenderTheme
import ink.ui.structures.Sentiment

@Composable
fun StatusIndicator(text: String, sentiment: Sentiment, theme: ComposeRenderTheme = ComposeRenderTheme()) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Remembered with theme and sentiment as keys, so the draw lambda is rebuilt only when
        // either one changes.
        val onDraw: DrawScope.() -> Unit = remember(theme, sentiment) {
            {
                // An 8dp radius is half the 16dp canvas, so the circle, centred by default,
                // exactly fills it.
                drawCircle(theme.colors.forSentiment(sentiment), radius = 8.dp.toPx())
            }
        }
        Canvas(Modifier.size(16.dp), onDraw)
        // Padding of 4dp on every side of an empty Spacer gives an 8dp gap between circle and
        // text.
        Spacer(Modifier.padding(4.dp))
        BasicText(text, style = theme.typography.body.copy(color = theme.colors.foreground))
    }
}
