/*
 * Converts GifData records into Giphy models, dropping any record that ends up with no id.
 */
package net.jalvivia.android.inboxplugin.giphy.common.repository

import net.jalvivia.android.inboxplugin.giphy.common.model.Giphy

fun GifData.toGiphy(id: String? = null) : Giphy? {
    // The record's own id wins over the argument.
    val idToUse = this.id ?: id
    return idToUse?.let { Giphy(id = it, url = this.images?.image?.url) }
}

fun List<GifData>.toGiphyList(): List<Giphy> {
    return this.mapNotNull { gifData -> gifData.toGiphy() }
}
