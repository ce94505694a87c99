/*
 * Lists the states an element can show, each mapped to a color.
 */
package ink.ui.structures

/**
 * The status an element conveys, which decides the color it is drawn with.
 */
enum class Sentiment {
    Nominal,
    Positive,
    Negative,
    Caution,
    Idle,
}
