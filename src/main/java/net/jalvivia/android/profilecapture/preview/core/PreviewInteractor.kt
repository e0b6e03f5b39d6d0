/*
 * A parameterless command whose execute returns nothing, so results must travel through
 * collaborators.
 */
package net.jalvivia.android.profilecapture.preview.core

interface PreviewInteractor {
    fun execute()
}
