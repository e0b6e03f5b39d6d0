/*
 * Loads the search form's configuration on the injected context and posts it to state. It reads
 * the account's referential list id and fetches those lists. Each profile list that has a context
 * becomes a criteria item, joined by the brand's age bounds and the search right check. A missing
 * piece or an XlException posts ConfigState.Error instead.
 */
package net.jalvivia.android.search.form.config

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import net.jalvivia.android.account.account.AccountGateway
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.reflist.LabelResolver
import net.jalvivia.android.common.subscriptions.RightChecker
import net.jalvivia.android.search.form.R
import net.jalvivia.android.search.form.config.presentation.ConfigState
import net.jalvivia.android.search.form.config.presentation.CriteriaItem
import timber.log.Timber

/**
 * The form's configuration: the criteria of the member's referential list, the brand's ages and
 * whether the search right is held (the payment card is hidden then).
 */
class ConfigViewModel(
    private val resources: Resources,
    private val accountGateway: AccountGateway,
    private val referentialListService: ReferentialListService,
    private val labels: LabelResolver,
    private val rightChecker: RightChecker,
    private val brand: BrandResources,
    private val coroutineContext: CoroutineContext
) : ViewModel() {

    /**
     * Only this class writes the state; callers observe it through the read-only LiveData.
     */
    private val mutableState = MutableLiveData<ConfigState>()
    val state: LiveData<ConfigState> = mutableState

    fun load() {
        // viewModelScope cancels the job when the view model is cleared; the network calls run on
        // the injected context.
        viewModelScope.launch(coroutineContext) {
            val state = try {
                loadConfig()
            } catch (e: XlException) {
                Timber.e(e)
                null
            }
            // postValue may be called from any thread. A null from loadConfig and a caught
            // XlException both end as Error; other exceptions are not caught here.
            mutableState.postValue(state ?: ConfigState.Error)
        }
    }

    private fun loadConfig(): ConfigState? {
        // A missing account, member or list id makes loading end in Error.
        val kvk = accountGateway.getAccount()?.member?.referentialListId ?: return null
        val response = referentialListService.getReflists(kvk)
        // An unsuccessful response, or any absent level down to profile.me, also yields Error.
        val lists = response.takeIf { it.isSuccessful }?.body?.referentialLists?.profile?.me ?: return null
        // Lists without a context are dropped, so three lists with one missing context yield two
        // criteria items.
        val criteria = lists.values.mapNotNull { list ->
            val key = list.context ?: return@mapNotNull null
            // The title falls back to the key, and values without an id are skipped. Null text
            // becomes empty, duplicate ids keep the last text, and only type exactly "range" marks
            // a range.
            CriteriaItem(
                key = key,
                title = labels.resolveLabel(kvk, key) ?: key,
                items = list.values.orEmpty().mapNotNull { v -> v.id?.let { it to v.text.orEmpty() } }.toMap(),
                isRange = list.type == "range"
            )
        }
        // Payment info is hidden only when check returns true; false or null keeps it shown. ages
        // spans both bounds inclusively, so minAge 18 and maxAge 21 give 18 to 21, while minAge
        // above maxAge gives an empty list.
        return ConfigState.Loaded(
            hidePaymentInfo = rightChecker.check() == true,
            color = R.style.SearchFormTheme,
            criteria = criteria,
            minAge = brand.minAge,
            maxAge = brand.maxAge,
            ages = (brand.minAge..brand.maxAge).toList(),
            subtitleText = resources.getString(R.string.search_form_age_title),
            valueText = resources.getString(R.string.search_form_payment_text)
        )
    }
}
