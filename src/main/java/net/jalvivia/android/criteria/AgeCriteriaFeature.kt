/*
 * Wires the age criteria: a CriteriaViewModel drives a DefaultCriteriaLoader, which combines
 * criteria from SearchCriteriaRepository for the age key with age ranges parsed by
 * BrandRangeParser from the search section of the referential lists. Results go to a
 * CriteriaPresenter that posts CriteriaState into the same MutableLiveData the view model holds,
 * so loader output reaches the view model's observers. Every object is created once in the
 * constructor and not rebuilt afterwards.
 */
package net.jalvivia.android.criteria

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem
import net.jalvivia.android.api.xl.models.referentiallists.JsonReferentialLists
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.reflist.parse.BrandRangeParser
import net.jalvivia.android.common.reflist.repository.ReferentialItemRepositoryImpl
import net.jalvivia.android.criteria.core.DefaultCriteriaLoader
import net.jalvivia.android.criteria.presentation.CriteriaFormatter
import net.jalvivia.android.criteria.presentation.CriteriaPresenter
import net.jalvivia.android.criteria.presentation.CriteriaState
import net.jalvivia.android.criteria.presentation.CriteriaViewModel
import net.jalvivia.android.criteria.repository.ProfileItemCriteriaParser
import net.jalvivia.android.criteria.repository.SearchCriteriaRepository
import net.jalvivia.android.member.store.MemberStore

class AgeCriteriaFeature(
    referentialListsService: ReferentialListService,
    brandResources: BrandResources,
    store: MemberStore,
    formatter: CriteriaFormatter,
    coroutineContext: CoroutineContext,
    membersService: MembersService
) : CriteriaFeature {

    override val presenter: CriteriaViewModel

    init {
        // One LiveData is shared by the view model and the presenter, so what the presenter posts
        // is what the view model exposes.
        val liveData = MutableLiveData<CriteriaState>()

        // postValue is passed as the view, so CriteriaPresenter may publish from a background
        // coroutine, and LiveData delivers the latest posted value on the main thread. Both
        // repositories get the same "age" key, so the stored criteria and the referential ranges
        // refer to one list.
        presenter = CriteriaViewModel(
            coroutineContext = coroutineContext,
            liveData = liveData,
            interactor = DefaultCriteriaLoader(
                SearchCriteriaRepository(
                    store = store,
                    referentialKey = "age",
                    parser = ProfileItemCriteriaParser(),
                    membersService = membersService
                ),

                ReferentialItemRepositoryImpl(
                    referentialListsService,
                    getReferentialList = SearchSectionExtractor,
                    parser = BrandRangeParser(brandResources),
                    referentialKey = "age"
                ),

                CriteriaPresenter(
                    formatter = formatter,
                    view = liveData::postValue
                )
            )
        )
    }

    /**
     * Selects the me map of the search section; a null search section yields null instead of
     * throwing.
     */
    private object SearchSectionExtractor : (JsonReferentialLists) -> Map<String, JsonProfileItem>? {
        override fun invoke(referentialList: JsonReferentialLists) : Map<String, JsonProfileItem>? = referentialList.search?.me
    }

}
