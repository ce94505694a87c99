/*
 * Checks the compose elements through their semantics text and a captured image. texts() returns
 * every displayed string in layout order, and step() moves the clock forward 100 ms per animation
 * step. The animation tests turn off auto-advance first, so frames change only when step() is
 * called.
 */
package ink.ui.render.compose.elements

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.runComposeUiTest
import androidx.compose.ui.unit.dp
import ink.ui.render.compose.theme.ComposeRenderTheme
import ink.ui.structures.Sentiment
import ink.ui.structures.elements.ProgressElement
import kotlin.test.Test
import kotlin.test.assertEquals

@OptIn(ExperimentalTestApi::class)
class ElementsTest {
    /**
     * Passed to StatusIndicator and used for the expected colors, so the drawn pixels and the
     * assertions read the same palette.
     */
    private val theme = ComposeRenderTheme()

    /** Every text shown, in layout order. */
    private fun ComposeUiTest.texts(): List<String> =
        onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .map { node -> node.config[SemanticsProperties.Text].joinToString("") }

    /** Advances the clock by one step of the 100 ms animations. */
    private fun ComposeUiTest.step(times: Int = 1) = repeat(times) {
        mainClock.advanceTimeBy(100)
        waitForIdle()
    }

    @Test
    fun determinateBarFillsRoundedCellsAndShowsOptionalCaption() {
        runComposeUiTest {
            var caption by mutableStateOf<String?>("Copying")
            setContent { ProgressBar(ProgressElement.Determinate(0.25f, caption = caption)) }
            // A quarter of ten cells is 2.5, which rounds to three filled cells and seven blanks;
            // the brackets and the caption are separate text nodes.
            assertEquals(listOf("[", "===       ", "]", "Copying"), texts())
            // Setting the state recomposes the bar, and with a null caption no caption text node
            // remains.
            caption = null
            waitForIdle()
            assertEquals(listOf("[", "===       ", "]"), texts())
        }
    }

    @Test
    fun indeterminateMarkerMovesOneCellPerStepAndWraps() {
        runComposeUiTest {
            // With auto-advance paused, the marker moves only when step() advances the clock.
            mainClock.autoAdvance = false
            setContent { ProgressBar(ProgressElement.Indeterminate()) }
            waitForIdle()
            // Index 1 is the bar body, between the two bracket texts.
            assertEquals("-         ", texts()[1])
            step()
            assertEquals(" -        ", texts()[1])
            // From cell 1, eight more steps reach cell 9, the last of ten, and the next step wraps
            // back to cell 0.
            step(8)
            assertEquals("         -", texts()[1])
            step()
            assertEquals("-         ", texts()[1])
        }
    }

    @Test
    fun statusIndicatorDrawsTheColorOfEachSentiment() {
        // The colors must all differ, or the pixel check below could pass with the wrong
        // sentiment's color.
        assertEquals(Sentiment.entries.size, Sentiment.entries.map(theme.colors::forSentiment).toSet().size)
        runComposeUiTest {
            var sentiment by mutableStateOf(Sentiment.Nominal)
            setContent { StatusIndicator("Online", sentiment, theme) }
            assertEquals(listOf("Online"), texts())
            for (each in Sentiment.entries) {
                sentiment = each
                waitForIdle()
                val image = onRoot().captureToImage().toPixelMap()
                // Samples the pixel 8 dp from the left edge, converted with the test density, at
                // mid-height, where the indicator is expected to draw its sentiment color.
                val x = with(density) { 8.dp.roundToPx() }
                assertEquals(theme.colors.forSentiment(each), image[x, image.height / 2])
            }
        }
    }

    @Test
    fun throbberCyclesItsEightFramesBesideItsCaption() {
        runComposeUiTest {
            mainClock.autoAdvance = false
            setContent { Throbber(caption = "Loading") }
            waitForIdle()
            // Index 0 is the glyph and index 1 the caption, so the glyph comes first in layout
            // order.
            assertEquals(listOf("⣷", "Loading"), texts())
            step()
            assertEquals("⣯", texts()[0])
            // One step plus seven more makes eight, and the first frame shows again, which
            // confirms a cycle of eight frames.
            step(7)
            assertEquals("⣷", texts()[0])
        }
    }
}
