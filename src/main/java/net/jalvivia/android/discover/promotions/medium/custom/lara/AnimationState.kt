/*
 * Steps of the Lara card animation, taken in order start, middle, end, then back to start.
 */
package net.jalvivia.android.discover.promotions.medium.custom.lara

enum class AnimationState {
    start,
    middle,
    end,
}
