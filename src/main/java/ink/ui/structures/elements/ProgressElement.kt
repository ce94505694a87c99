package ink.ui.structures.elements

import ink.ui.structures.Sentiment

/**
 * The input of a progress bar: either a known [Determinate.progress], or [Indeterminate] progress.
 */
sealed interface ProgressElement {
    /**
     * Progress that is known, from 0.0 (none) to 1.0 (done).
     */
    data class Determinate(
        val progress: Float,
        val caption: String? = null,
        val sentiment: Sentiment = Sentiment.Nominal,
    ) : ProgressElement

    /**
     * Progress that is ongoing but cannot be measured.
     */
    data class Indeterminate(
        val caption: String? = null,
        val sentiment: Sentiment = Sentiment.Nominal,
    ) : ProgressElement
}
