/*
 * Holds the defaults that compose elements read when they draw: a foreground color, one color per
 * sentiment, an item spacing and three text styles. Every nested field has a default, so
 * ComposeRenderTheme() gives a complete theme, and copy() can replace a single value.
 */
package ink.ui.render.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ink.ui.structures.Sentiment

/**
 * The colors, spacing and text styles that the compose elements are drawn with.
 */
data class ComposeRenderTheme(
    val colors: Colors = Colors(),
    val spacing: Spacing = Spacing(),
    val typography: Typography = Typography(),
) {
    data class Colors(
        val foreground: Color = Color(0xFF202020),
    ) {
        /**
         * The when lists every Sentiment entry with no else branch, so a new entry won't compile
         * until it gets a color here; the tests also require each color to differ.
         */
        fun forSentiment(sentiment: Sentiment): Color = when (sentiment) {
            Sentiment.Nominal -> Color(0xFF1E6FD9)
            Sentiment.Positive -> Color(0xFF2E8B3A)
            Sentiment.Negative -> Color(0xFFD32F2F)
            Sentiment.Caution -> Color(0xFFE08A00)
            Sentiment.Idle -> Color(0xFF808080)
        }
    }

    data class Spacing(
        val item: Dp = 8.dp,
    )

    data class Typography(
        val body: TextStyle = TextStyle(fontSize = 16.sp),
        val caption: TextStyle = TextStyle(fontSize = 12.sp),
        val uiGlyph: TextStyle = TextStyle(fontSize = 16.sp, fontFamily = FontFamily.Monospace),
    )
}
