/*
 * Builds criteria for a key from the member profile rather than the search section:
 * ProfileCriteriaRepository reads the MemberMeStore, and referential items come from the profile
 * section of the referential lists, parsed into id and text pairs. A DefaultCriteriaLoader
 * combines both sources and passes results to a CriteriaPresenter, which posts CriteriaState into
 * the LiveData that the CriteriaViewModel also holds. The key and the coroutine context are passed
 * through unchanged, and every object is created once at construction.
 */
package net.jalvivia.android.criteria

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import net.jalvivia.android.api.xl.models.referentiallists.JsonProfileItem
import net.jalvivia.android.api.xl.models.referentiallists.JsonReferentialLists
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.common.reflist.parse.PairIdTextParser
import net.jalvivia.android.common.reflist.repository.ReferentialItemRepositoryImpl
import net.jalvivia.android.criteria.core.DefaultCriteriaLoader
import net.jalvivia.android.criteria.presentation.CriteriaFormatter
import net.jalvivia.android.criteria.presentation.CriteriaPresenter
import net.jalvivia.android.criteria.presentation.CriteriaState
import net.jalvivia.android.criteria.presentation.CriteriaViewModel
import net.jalvivia.android.criteria.repository.ProfileCriteriaRepository
import net.jalvivia.android.criteria.repository.ProfileItemCriteriaParser
import net.jalvivia.android.member.store.MemberMeStore

class ReferentialCriteriaFeature(
    referentialListsService: ReferentialListService,
    store: MemberMeStore,
    key: String,
    formatter: CriteriaFormatter,
    coroutineContext: CoroutineContext,
    membersService: MembersService
) : CriteriaFeature {

    override val presenter: CriteriaViewModel

    init {
        // The view model and the presenter share this instance, so the presenter's posts become
        // the view model's state.
        val liveData = MutableLiveData<CriteriaState>()

        // postValue lets the presenter publish off the main thread; the same key is given to both
        // repositories so profile values and referential items match.
        presenter = CriteriaViewModel(
            coroutineContext = coroutineContext,
            liveData = liveData,
            interactor = DefaultCriteriaLoader(
                criteriaRepository = ProfileCriteriaRepository(
                    store = store,
                    referentialKey = key,
                    parser = ProfileItemCriteriaParser(),
                    membersService = membersService
                ),

                referentialItemRepository = ReferentialItemRepositoryImpl(
                    referentialListsService = referentialListsService,
                    getReferentialList = ProfileSectionExtractor,
                    parser = PairIdTextParser(),
                    referentialKey = key
                ),

                presenter = CriteriaPresenter(
                    formatter = formatter,
                    view = liveData::postValue
                )
            )
        )
    }

    /**
     * A null profile section yields null. ReferentialItemRepositoryImpl decides how to treat it.
     */
    private object ProfileSectionExtractor : (JsonReferentialLists) -> Map<String, JsonProfileItem>? {
        /**
         * Reads profile.me, where KeyedCriteriaFeature reads search.me.
         */
        override fun invoke(referentialList: JsonReferentialLists) : Map<String, JsonProfileItem>? = referentialList.profile?.me
    }
}
