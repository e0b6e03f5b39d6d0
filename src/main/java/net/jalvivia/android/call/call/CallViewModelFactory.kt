/*
 * Maps a requested view model class to the instance held by the access or the end-call module; any
 * other class throws IllegalArgumentException.
 */
package net.jalvivia.android.call.call

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.call.access.AccessCallModule
import net.jalvivia.android.call.access.AccessViewModel
import net.jalvivia.android.call.end.CallEndViewModel
import net.jalvivia.android.call.end.EndCallModule

class CallViewModelFactory(
    private val accessModule: AccessCallModule,
    private val endModule: EndCallModule
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Classes are matched by exact equality, so requesting a subclass or superclass falls
        // through to the exception.
        return when (modelClass) {
            AccessViewModel::class.java ->
                accessModule.viewModel as T
            CallEndViewModel::class.java ->
                endModule.viewModel as T
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        }
    }
}
