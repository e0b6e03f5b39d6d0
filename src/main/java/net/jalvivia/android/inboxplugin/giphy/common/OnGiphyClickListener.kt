/*
 * Lambda-friendly callback told which GIF was picked, which may be null.
 */
package net.jalvivia.android.inboxplugin.giphy.common

import net.jalvivia.android.inboxplugin.giphy.common.model.Giphy

fun interface OnGiphyClickListener {
    fun onGiphySelected(giphy: Giphy?)
}
