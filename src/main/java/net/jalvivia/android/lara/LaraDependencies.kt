/*
 * The presenter given to the search interactor posts each state into a private holder, exposed
 * read-only as laraState. postValue lets those posts come from a background thread.
 */
package net.jalvivia.android.lara

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.lara.core.LaraSearch
import net.jalvivia.android.lara.core.LaraSearchInteractor
import net.jalvivia.android.lara.core.LaraSearchRepository
import net.jalvivia.android.lara.presentation.LaraSearchState
import net.jalvivia.android.lara.presentation.LaraSearchViewPresenter

class LaraDependencies(repository: LaraSearchRepository) {

    private val state = MutableLiveData<LaraSearchState>()

    val laraState: LiveData<LaraSearchState> = state

    val laraSearch: LaraSearch = LaraSearchInteractor(LaraSearchViewPresenter { state.postValue(it) }, repository)
}
