/*
 * Creates this package's view models for ViewModelProvider. Each one gets the executor's I/O
 * coroutine context plus the state holder and interactor of its module, so view models built from
 * the same module observe the same state. Any other class throws IllegalArgumentException.
 */
package net.jalvivia.android.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.contact.filter.access.ContactFilterAccessModule
import net.jalvivia.android.contact.filter.access.ContactFilterAccessViewModel
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.me.product.promo.ProductPromoComponent
import net.jalvivia.android.me.product.promo.ProductPromoViewModel

class MeViewModelFactory(
    private val executorFactory: ExecutorFactory,
    private val memberMeModule: MemberMeModule,
    private val productPromoModule: ProductPromoComponent,
    private val contactFilterAccessModule: ContactFilterAccessModule
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            MemberMeViewModel::class.java -> createMemberMeViewModel()
            ProductPromoViewModel::class.java -> createProductPromoViewModel()
            ContactFilterAccessViewModel::class.java -> createContactFilterViewModel()
            else -> throw IllegalArgumentException("Cannot build view model: $modelClass")
        }.let { it as T }

    fun createContactFilterViewModel(): ContactFilterAccessViewModel =
        ContactFilterAccessViewModel(
            executorFactory.ioContext,
            contactFilterAccessModule.liveData,
            contactFilterAccessModule.interactor
        )

    fun createMemberMeViewModel(): MemberMeViewModel =
        MemberMeViewModel(
            executorFactory.ioContext,
            memberMeModule.liveData,
            memberMeModule.interactor
        )

    /**
     * ProductPromoComponent exposes its holder as state rather than liveData.
     */
    fun createProductPromoViewModel(): ProductPromoViewModel =
        ProductPromoViewModel(
            executorFactory.ioContext,
            productPromoModule.state,
            productPromoModule.interactor
        )
}
