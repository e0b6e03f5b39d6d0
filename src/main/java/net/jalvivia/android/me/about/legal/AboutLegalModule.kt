/*
 * Wires the legal-links use case from a repository that reads the remote config and a presenter
 * that posts LegalLinksState values into a LiveData, exposed read-only as liveData.
 */
package net.jalvivia.android.me.about.legal

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.me.about.legal.core.AboutLegalInteractor
import net.jalvivia.android.me.about.legal.core.AboutLegalUseCase
import net.jalvivia.android.me.about.legal.presentation.AboutLegalViewPresenter
import net.jalvivia.android.me.about.legal.presentation.LegalLinksState
import net.jalvivia.android.me.about.legal.repository.RemoteConfigLegalRepository
import net.jalvivia.remoteconfig.RemoteConfig

class AboutLegalModule(resources: Resources, remoteConfig: RemoteConfig) {

    private val state = MutableLiveData<LegalLinksState>()
    val liveData: LiveData<LegalLinksState> = state

    /**
     * postValue lets execute run on a background thread, and the value still reaches observers on
     * the main thread.
     */
    val interactor: AboutLegalUseCase = AboutLegalInteractor(
        RemoteConfigLegalRepository(remoteConfig),
        AboutLegalViewPresenter({ state.postValue(it) }, resources)
    )
}
