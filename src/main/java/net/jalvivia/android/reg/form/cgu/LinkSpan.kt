/*
 * Makes the first occurrence of a phrase inside a text clickable with a URL. The size span added
 * over the same range keeps the text at its normal size.
 */
package net.jalvivia.android.reg.form.cgu

import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.URLSpan
import timber.log.Timber

internal fun addLinkSpan(spannable: SpannableString, fullText: String, link: String, url: String?) =
  applyLinkSpan(spannable, fullText, link, url)

private fun applyLinkSpan(spannable: SpannableString, fullText: String, link: String, url: String?) {
  // fullText must be the text of spannable, or the spans land at the wrong place. With fullText
  // "Read the terms" and link "terms", the start is 9 and the end is 14.
  val startIndexLink = fullText.indexOf(link)
  if (startIndexLink != -1) {
    val endIndexCondition = startIndexLink + link.length
    spannable.setSpan(
      RelativeSizeSpan(RELATIVE_SIZE_SPAN),
      startIndexLink,
      endIndexCondition,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
      URLSpan(url ?: ""),
      startIndexLink,
      endIndexCondition,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
  } else Timber.e(IllegalStateException("Pattern not found for link: $link"))
}

private const val RELATIVE_SIZE_SPAN = 1f
