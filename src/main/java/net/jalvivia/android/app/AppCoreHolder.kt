/*
 * Builds the edit-profile stack by hand: a repository from the members and referential-list
 * services plus parsers, then a presenter with resource-based formatters, then a
 * SectionOrderPresenter joining the two, exposed as interactor. The presenter reports each new
 * EditProfileState through a callback that posts into mutableState, which callers observe
 * read-only through state. Everything is created once, in the constructor, so one holder owns
 * exactly one repository, presenter and state stream.
 */
package net.jalvivia.android.app

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.app.core.SectionOrderInteractor
import net.jalvivia.android.app.core.SectionOrderPresenter
import net.jalvivia.android.app.format.EditProfileCriteriaFormatter
import net.jalvivia.android.app.format.PhotosFormatterImpl
import net.jalvivia.android.app.format.ProfileDealBreakerFormatter
import net.jalvivia.android.app.format.ProfileRefListFormatterImpl
import net.jalvivia.android.app.format.ResourceAnnounceMapper
import net.jalvivia.android.app.parse.DefaultEditProfileRefListParser
import net.jalvivia.android.app.parse.DefaultProfilePicturesParser
import net.jalvivia.android.app.parse.MemberThematicAnnounceParser
import net.jalvivia.android.app.presentation.EditProfilePresenter
import net.jalvivia.android.app.presentation.EditProfileState
import net.jalvivia.android.app.repository.EditProfileRepositoryImpl
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.reflist.parse.BrandRangeParser
import net.jalvivia.android.common.reflist.parse.PairIdTextParser
import net.jalvivia.android.search.SearchHistorySource
import net.jalvivia.android.search.SearchListSource
import net.jalvivia.android.search.SearchSuggestions

class AppCoreHolder(
    private val membersService: MembersService,
    private val resources: Resources,
    private val referentialListsService: ReferentialListService,
    private val dealBreakersAnswersFactory: SearchSuggestions,
    private val profileAnswersFactory: SearchListSource,
    private val searchAnswersFactory: SearchHistorySource,
    private val brandResources: BrandResources
) {
    /**
     * Declared above interactor because Kotlin initializes properties in declaration order and
     * createInteractor runs during construction.
     */
    private val mutableState = MutableLiveData<EditProfileState>()

    val state: LiveData<EditProfileState> = mutableState

    val interactor: SectionOrderInteractor = createInteractor()

    private fun createInteractor(): SectionOrderInteractor {
        val repository = EditProfileRepositoryImpl(
            membersService,
            DefaultProfilePicturesParser(),
            MemberThematicAnnounceParser(),
            referentialListsService,
            PairIdTextParser(),
            BrandRangeParser(brandResources),
            DefaultEditProfileRefListParser()
        )

        val presenter = EditProfilePresenter(
            { state -> mutableState.postValue(state) },
            PhotosFormatterImpl(),
            ResourceAnnounceMapper(resources),
            ProfileDealBreakerFormatter(resources, dealBreakersAnswersFactory),
            ProfileRefListFormatterImpl(resources, profileAnswersFactory),
            EditProfileCriteriaFormatter(resources, searchAnswersFactory)
        )
        // The repository and presenter are local here, so callers reach them only through this
        // interactor.
        return SectionOrderPresenter(presenter, repository)
    }
}
