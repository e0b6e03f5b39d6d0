/*
 * Shortens and partly blurs text for display. Text of 22 characters or fewer comes back unchanged.
 * Longer text is cut to 200 characters and split by a newline at the first whitespace found from
 * index 22 on. A blur mask span then covers everything from that newline to the end.
 */
package net.jalvivia.android.libs.blurred.text

import android.graphics.BlurMaskFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.MaskFilterSpan

class DefaultBlurredTextFormatter : BlurredTextFormatter {

    override fun blurText(text: CharSequence): CharSequence {
        if (text.length <= 22) {
            return text
        }

        val cutText =
            if (text.length > 200) text.subSequence(0, 200).toString()
            else text

        // For a 30-character text whose first whitespace at or after index 22 is at 25, the break
        // index is 25; with no such whitespace it equals the text length.
        val indexWhereBlurStarts = findBreakIndex(cutText, 22)
        val separeText: SpannableString = insertBreak(cutText, indexWhereBlurStarts)

        // The end is length plus one because the inserted newline makes the spannable one
        // character longer than cutText.
        return applyBlur(separeText, indexWhereBlurStarts, cutText.length + 1)
    }

    private fun applyBlur(
        formattedText: SpannableString,
        indexWhereBlurStarts: Int,
        indexOfEnd: Int
    ): SpannableString {
        val filter =
            BlurMaskFilter(BLUR_RADIUS, BlurMaskFilter.Blur.NORMAL)
        val filterSpan = MaskFilterSpan(filter)
        formattedText.setSpan(
            filterSpan,
            indexWhereBlurStarts,
            indexOfEnd,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return formattedText
    }

    private fun insertBreak(
        text: CharSequence,
        lastWhitespaceIndexBeforeBreakIndex: Int
    ): SpannableString {
        val spannableBuilder = StringBuilder(text)
        spannableBuilder.insert(lastWhitespaceIndexBeforeBreakIndex, "\n")
        return SpannableString(spannableBuilder.toString())
    }

    private fun findBreakIndex(
        text: CharSequence,
        approximativeBreakIndex: Int
    ): Int {
        var firstWhiteSpaceIndexOrEnd =
            text.subSequence(approximativeBreakIndex, text.length)
                .indexOfFirst { it.isWhitespace() }
        if (firstWhiteSpaceIndexOrEnd == -1) {
            firstWhiteSpaceIndexOrEnd = text.length - approximativeBreakIndex
        }
        return approximativeBreakIndex + firstWhiteSpaceIndexOrEnd
    }

    private companion object {
        const val BLUR_RADIUS = 20f
    }
}
