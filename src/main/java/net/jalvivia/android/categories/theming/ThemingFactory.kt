/*
 * Maps a ThemingCategory to the matching ThemingViewModel and its title resource ids from
 * CategoryIds. Gender-dependent categories get a GenderThemingViewModel; SHUFFLE and GENTLEMAN get
 * a single fixed title. Two helper functions hide constructor details. The gender helper takes two
 * ids, while REVERSESEARCH calls the constructor directly to supply four distinct ids.
 */
package net.jalvivia.android.categories.theming

import android.content.res.Resources
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.categories.CategoryIds
import net.jalvivia.android.executor.ExecutorFactory

/**
 * Collapses four ids to two. textId fills both the fallback slot and the FM slot, and otherTextId
 * fills the FF and MF slots. For ONLINE, FM resolves onlineTitleMale and MF resolves
 * onlineTitleFemale.
 */
fun createGenderThemingViewModel(
    executorFactory: ExecutorFactory,
    accountGateway: AccountGateway,
    resources: Resources,
    textId: Int,
    otherTextId: Int
): GenderThemingViewModel = GenderThemingViewModel(
    executorFactory,
    accountGateway,
    resources,
    textId,
    textId,
    otherTextId,
    otherTextId
)

fun createSingleTitleThemingViewModel(
    executorFactory: ExecutorFactory,
    resources: Resources,
    id: Int
): SingleTitleThemingViewModel = SingleTitleThemingViewModel(
    executorFactory,
    resources,
    id
)

/**
 * Any category without its own branch, currently SEARCH and NOTHING, reaches else and gets the
 * ONLINE titles.
 */
fun createThemingViewModel(
    executorFactory: ExecutorFactory,
    accountGateway: AccountGateway,
    resources: Resources,
    category: ThemingCategory
): ThemingViewModel = when (category) {
    ThemingCategory.ONLINE -> createGenderThemingViewModel(
        executorFactory,
        accountGateway,
        resources,
        CategoryIds.onlineTitleMale,
        CategoryIds.onlineTitleFemale
    )
    ThemingCategory.SHUFFLE -> createSingleTitleThemingViewModel(
        executorFactory,
        resources,
        CategoryIds.shuffleTitle
    )
    ThemingCategory.GENTLEMAN -> createSingleTitleThemingViewModel(
        executorFactory,
        resources,
        CategoryIds.gentlemanTitle
    )
    // Only branch with a separate id for every gender case. The first id becomes the fallback for
    // genders other than FM, FF and MF.
    ThemingCategory.REVERSESEARCH -> GenderThemingViewModel(
        executorFactory,
        accountGateway,
        resources,
        CategoryIds.reverseSearchTitleMm,
        CategoryIds.reverseSearchTitleFm,
        CategoryIds.reverseSearchTitleFf,
        CategoryIds.reverseSearchTitleMf
    )
    ThemingCategory.BEHAVIOR -> createGenderThemingViewModel(
        executorFactory,
        accountGateway,
        resources,
        CategoryIds.behaviorTitleMale,
        CategoryIds.behaviorTitleFemale
    )
    ThemingCategory.AROUNDME -> createGenderThemingViewModel(
        executorFactory,
        accountGateway,
        resources,
        CategoryIds.aroundMeTitleMale,
        CategoryIds.aroundMeTitleFemale
    )
    ThemingCategory.FAVS -> createGenderThemingViewModel(
        executorFactory,
        accountGateway,
        resources,
        CategoryIds.favsTitleMale,
        CategoryIds.favsTitleFemale
    )
    else -> createGenderThemingViewModel(
        executorFactory,
        accountGateway,
        resources,
        CategoryIds.onlineTitleMale,
        CategoryIds.onlineTitleFemale
    )
}
