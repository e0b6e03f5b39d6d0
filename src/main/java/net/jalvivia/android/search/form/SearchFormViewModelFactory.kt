/*
 * Creates ConfigViewModel or ResultViewModel by exact class match and wires each with its services
 * and the executor factory's IO context. Any other requested class throws
 * IllegalArgumentException.
 */
package net.jalvivia.android.search.form

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.api.xl.services.RightsService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.reflist.ResourceReferentialLabels
import net.jalvivia.android.common.subscriptions.RightsChecker
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.search.form.config.ConfigViewModel
import net.jalvivia.android.search.form.result.ResultViewModel

/** Builds the search form's two view models (SearchFormFragment asks one factory for both). */
class SearchFormViewModelFactory(
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val referentialListService: ReferentialListService,
    private val rightsService: RightsService,
    private val membersService: MembersService,
    private val brand: BrandResources,
    private val executorFactory: ExecutorFactory
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast holds because each branch builds exactly the class it matched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // Matching is by class equality, so a subclass of either view model falls to the else
        // branch. A fresh label resolver and a rights checker for the search right are built on
        // each create call.
        ConfigViewModel::class.java -> ConfigViewModel(
            resources, accountGateway, referentialListService, ResourceReferentialLabels(resources),
            RightsChecker(rightsService, "search", "SEARCH"), brand, executorFactory.ioContext
        )
        // ResultViewModel needs neither account nor rights, only resources, the members service
        // and the IO context.
        ResultViewModel::class.java -> ResultViewModel(resources, membersService, executorFactory.ioContext)
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    } as T
}
