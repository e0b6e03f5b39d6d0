/*
 * Maps six promotion types to pink icon drawables; any other type or null yields
 * Resources.ID_NULL, the zero id that names no resource.
 */
package net.jalvivia.android.discover.promotions.presentation

import android.content.res.Resources
import net.jalvivia.android.discover.promotions.R
import net.jalvivia.android.discover.promotions.core.PromotionType

class PromotionResourceMapper : PromotionIconFormatter {
    /**
     * Unlike the circle mapping, unmatched types get no fallback drawable here.
     */
    override fun resourceFor(type: PromotionType?) = when (type) {
        PromotionType.CHAT -> R.drawable.icon_chat_pink
        PromotionType.CHATROOM -> R.drawable.icon_chatroom_pink
        PromotionType.MIC -> R.drawable.icon_mic_pink
        PromotionType.MUSIC -> R.drawable.icon_music_pink
        PromotionType.TWITCH -> R.drawable.icon_twitch_pink
        PromotionType.MUTUAL -> R.drawable.icon_mutuals_pink
        else -> Resources.ID_NULL
    }
}
