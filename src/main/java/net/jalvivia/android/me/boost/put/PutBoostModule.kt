package net.jalvivia.android.me.boost.put

import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.BoostService
import net.jalvivia.android.me.boost.put.view.PutBoostState

/** What activating a boost needs: the service and the state it reports to. */
class PutBoostModule(boostService: BoostService) {
    val service = boostService
    val store = MutableLiveData<PutBoostState>()
}
