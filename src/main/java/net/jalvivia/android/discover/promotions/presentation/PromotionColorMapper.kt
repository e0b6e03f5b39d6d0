/*
 * Maps a promotion type to a circle background drawable; quiz and chat room get their own, and any
 * other type or null falls back to the feed circle.
 */
package net.jalvivia.android.discover.promotions.presentation

import net.jalvivia.android.discover.promotions.R
import net.jalvivia.android.discover.promotions.core.PromotionType

class PromotionColorMapper : PromotionIconFormatter {
    override fun resourceFor(type: PromotionType?) = when (type) {
        PromotionType.QUIZ -> R.drawable.circle_promoted_quiz
        PromotionType.CHATROOM -> R.drawable.circle_promoted_chat_room
        else -> R.drawable.circle_promoted_feed
    }
}
