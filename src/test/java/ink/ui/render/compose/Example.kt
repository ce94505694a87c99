/*
 * Opens a demo window that stacks one of each element in a Column, drawn with the default theme: a
 * determinate bar at a quarter, an indeterminate bar with the caution sentiment, two status
 * indicators and a captioned throbber.
 */
package ink.ui.render.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.window.singleWindowApplication
import ink.ui.render.compose.elements.ProgressBar
import ink.ui.render.compose.elements.StatusIndicator
import ink.ui.render.compose.elements.Throbber
import ink.ui.structures.Sentiment
import ink.ui.structures.elements.ProgressElement

/**
 * Opens one window that shows each element with the default theme.
 */
fun main() = singleWindowApplication(title = "ink.ui compose elements") {
    Column {
        ProgressBar(ProgressElement.Determinate(0.25f, caption = "Downloading"))
        ProgressBar(ProgressElement.Indeterminate(caption = "Waiting", sentiment = Sentiment.Caution))
        StatusIndicator("Online", Sentiment.Positive)
        StatusIndicator("Disk full", Sentiment.Negative)
        Throbber(caption = "Loading")
    }
}
