package app.util

/**
 * Text to number, null when the text is no number.
 */
object NumericParser {
    @JvmStatic
    fun parseLong(text: String?): Long? = text?.toLongOrNull()
}
