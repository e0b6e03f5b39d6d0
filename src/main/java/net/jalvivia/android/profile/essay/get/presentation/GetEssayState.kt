/*
 * States posted by GetEssayViewModel; Success carries a text that may be null.
 */
package net.jalvivia.android.profile.essay.get.presentation

sealed class GetEssayState {
    data class Success(val essay: String?) : GetEssayState()
}
