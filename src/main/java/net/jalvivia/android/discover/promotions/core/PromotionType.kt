/*
 * Lists the seven kinds that a promotion's optional picto field can hold.
 */
package net.jalvivia.android.discover.promotions.core

enum class PromotionType {
    TWITCH,
    MIC,
    CHAT,
    MUSIC,
    CHATROOM,
    MUTUAL,
    QUIZ
}
