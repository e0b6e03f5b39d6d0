/*
 * Counts a body as present when its length is positive or unknown (-1), so only a declared length
 * of zero is treated as empty.
 */
package net.jalvivia.android.api.xl

import okhttp3.ResponseBody

internal fun ResponseBody.hasBody(): Boolean = this.contentLength() > 0 || this.contentLength() == -1L
