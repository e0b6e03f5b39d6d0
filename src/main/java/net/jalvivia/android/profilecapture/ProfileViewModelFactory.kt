/*
 * Lets Android's ViewModelProvider build ProfileViewModel by delegating to ProfileCaptureProvider.
 */
package net.jalvivia.android.profilecapture

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.profilecapture.profile.presentation.ProfileViewModel

internal class ProfileViewModelFactory(private val provider: ProfileCaptureProvider) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The when compares Class objects for equality, so a subclass of ProfileViewModel does not
        // match and reaches the exception.
        return when (modelClass) {
            ProfileViewModel::class.java -> provider.createProfileViewModel() as T
            else -> {
                throw IllegalArgumentException("Unknown Viewmodel class $modelClass")
            }
        }
    }
}
