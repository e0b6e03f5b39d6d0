package net.jalvivia.android.photo.mandatory.add.picture

sealed class GuidelineState {
    /**
     * advice2 holds the main message and advice3 the legal caption, as showAdvices maps them.
     */
    data class Success(val advice2: String, val advice3: String) : GuidelineState()
    object Failure : GuidelineState()
}
