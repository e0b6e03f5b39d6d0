package net.jalvivia.android.photo.mandatory.add.picture

sealed class GuidelineState {
    /**
     * message holds the main message and legal the legal caption, as showAdvices maps them.
     */
    data class Success(val message: String, val legal: String) : GuidelineState()
    object Failure : GuidelineState()
}
