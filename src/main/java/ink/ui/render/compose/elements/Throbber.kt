/*
 * Shows a looping spinner glyph, with an optional caption after it, in one vertically centred row
 * styled by the theme. A remembered frame index feeds a LaunchedEffect keyed on that same index,
 * so each advance restarts the effect and schedules the next one. The glyph takes the sentiment's
 * colour and the caption takes the foreground colour.
 */
package ink.ui.render.compose.elements

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ink.ui.render.compose.theme.ComposeRenderTheme
import ink.ui.structures.Sentiment
import kotlinx.coroutines.delay

@Composable
fun Throbber(
    caption: String? = null,
    sentiment: Sentiment = Sentiment.Nominal,
    theme: ComposeRenderTheme = ComposeRenderTheme(),
) {
    // Braille spinner frames, advanced every 100ms.
    val chars = "⣷⣯⣟⡿⢿⣻⣽⣾"
    // remember keeps the frame across recompositions; the modulo wraps the last index back to 0.
    var atChar by remember { mutableStateOf(0) }
    // Keying on atChar cancels and relaunches this coroutine after every step, which makes the
    // loop without a while.
    LaunchedEffect(atChar) {
        delay(100)
        atChar = (atChar + 1) % chars.length
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        val style = theme.typography.uiGlyph.copy(color = theme.colors.forSentiment(sentiment))
        // Top padding is 3dp less than the other sides and clamped at 0dp, because Compose padding
        // rejects negative values; an item spacing of 2dp gives a top of 0dp.
        BasicText(
            chars[atChar].toString(),
            modifier = Modifier.padding(
                start = theme.spacing.item,
                top = (theme.spacing.item - 3.dp).coerceAtLeast(0.dp),
                end = theme.spacing.item,
                bottom = theme.spacing.item,
            ),
            style = style,
        )
        if(caption != null) {
            // There is no start padding here because the glyph's end padding already separates the
            // two.
            BasicText(caption, modifier = Modifier.padding(
                top = theme.spacing.item,
                end = theme.spacing.item,
                bottom = theme.spacing.item,
            ), style = theme.typography.caption.copy(color = theme.colors.foreground))
        }
    }
}
