package ink.ui.render.compose.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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

import ink.ui.render.compose.theme.ComposeRenderTheme
import ink.ui.structures.Sentiment
import ink.ui.structures.elements.ProgressElement

import kotlinx.coroutines.delay

import kotlin.math.roundToInt

/**
 * A "progress bar" is drawn with text glyphs on a single line.
 *
 * The bar is fixed at 10 characters (as [progress] is given as a float 0.0 - 1.0). The bar is drawn in between two [] characters.
 *
 * ## Determinate Progress Bar
 * The progress bar will be filled with = characters to represent the [ProgressElement.Determinate.progress]
 *
 * ## Indeterminate Progress Bar
 * There will be a moving - character over spaces, moving 1 step every ~100ms.
 *
 * ## Sentiment
 * The brackets are drawn with the foreground color; the bar itself is drawn with the color for the element's sentiment.
 *
 * ## Caption
 * An optional [caption], if it is not null, will be drawn below the progress bar.
 */
@Composable
public fun ProgressBar(element: ProgressElement, theme: ComposeRenderTheme = ComposeRenderTheme()) {
    when (element) {
        is ProgressElement.Determinate -> {
            // Ten cells, rounded to nearest, so 0.25 gives 2.5, which rounds to 3 "=" and 7
            // spaces. Progress must stay within 0.0 to 1.0, or one repeat count goes negative and
            // repeat throws.
            val position = (element.progress * 10).roundToInt()
            val progressBarString = "=".repeat(position) + " ".repeat(10 - position)
            BarText(progressBarString, element.caption, element.sentiment, theme)
        }

        is ProgressElement.Indeterminate -> {
            val length = 10
            var position by remember { mutableStateOf(0) }
            // Keying the effect on position restarts it after every step, so each update schedules
            // the next one. This keeps the marker moving for as long as the bar stays in
            // composition.
            LaunchedEffect(position) {
                delay(100)
                // Wraps from 9 back to 0, so the marker restarts at the left edge.
                position = (position + 1) % length
            }
            // The spaces before and after the marker always add up to 9, so the bar stays 10
            // characters wide.
            val progressBarString = " ".repeat(position) + "-" + " ".repeat(length - position - 1)
            BarText(progressBarString, element.caption, element.sentiment, theme)
        }
    }
}

@Composable
private fun BarText(barString: String, caption: String?, sentiment: Sentiment, theme: ComposeRenderTheme) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The brackets pad only their outer side, so they sit flush against the bar text.
            BasicText(
                "[",
                modifier = Modifier.padding(start = theme.spacing.item, top = theme.spacing.item, bottom = theme.spacing.item),
                style = theme.typography.uiGlyph.copy(color = theme.colors.foreground)
            )
            BasicText(
                barString,
                modifier = Modifier.padding(vertical = theme.spacing.item),
                style = theme.typography.uiGlyph.copy(color = theme.colors.forSentiment(sentiment))
            )
            BasicText(
                "]",
                modifier = Modifier.padding(top = theme.spacing.item, end = theme.spacing.item, bottom = theme.spacing.item),
                style = theme.typography.uiGlyph.copy(color = theme.colors.foreground)
            )
        }
        // With no caption, the column holds only the bar row.
        if (caption != null) {
            BasicText(
                caption,
                modifier = Modifier.padding(
                    start = theme.spacing.item,
                    end = theme.spacing.item,
                    bottom = theme.spacing.item
                ),
                style = theme.typography.caption.copy(color = theme.colors.foreground)
            )
        }
    }
}
