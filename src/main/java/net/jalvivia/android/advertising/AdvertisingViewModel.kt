/*
 * Holds an externally provided LiveData of ad state and starts interactor.refresh() in
 * viewModelScope with the injected coroutine context, returning the Job so callers can await or
 * cancel it.
 */
package net.jalvivia.android.advertising

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.jalvivia.android.advertising.core.AdvertisingInteractor
import net.jalvivia.android.advertising.core.AdvertisingState

class AdvertisingViewModel(
    private val interactor: AdvertisingInteractor,
    val liveData: LiveData<AdvertisingState>,
    private val coroutineContext: CoroutineContext
) : ViewModel() {
    fun loadAds(): Job =
        viewModelScope.launch(coroutineContext) { interactor.refresh() }
}
