package net.jalvivia.android.libs.blurred.text

/**
 * Formats a text so that only its beginning stays readable.
 */
interface BlurredTextFormatter {
    fun blurText(text: CharSequence): CharSequence
}
