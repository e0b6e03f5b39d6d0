/*
 * Turns counter list results into CounterListState values. Title and description come from string
 * resources, chosen by the count, the favorite flag and the alternate-description flag. Errors and
 * empty results both produce Empty.
 */
package net.jalvivia.android.activities.lists.counter.presentation

import android.content.res.Resources
import net.jalvivia.android.activities.lists.counter.R
import net.jalvivia.android.activities.lists.counter.core.CounterList
import net.jalvivia.android.activities.lists.counter.core.CounterListPresenter
import timber.log.Timber

class CounterListViewPresenter(

        private val resources: Resources,

        private val view: (CounterListState) -> Unit

) : CounterListPresenter {

    override fun onError(e: Throwable) {
        Timber.e(e)
        // The error is logged but shown the same as an empty list, so the view cannot tell the two
        // apart.
        view.invoke(CounterListState.Empty)
    }

    override fun onEmpty() {
        view.invoke(CounterListState.Empty)
    }

    override fun onLoaded(counterList: CounterList) {
        view.invoke(
                CounterListState.Displayed(
                        title = describeTitle(counterList),
                        description = describeDescription(counterList)
                )
        )
    }

    fun describeDescription(counterList: CounterList): String = resources.getString(
        when {
            counterList.count > 1 -> R.string.counter_description_several
            counterList.useAlternateDescription -> R.string.counter_description_alternate
            else -> R.string.counter_description_single
        }
    )

    fun describeTitle(counterList: CounterList): String = if (counterList.isFavorite) {
            // Count 1 uses the singular text and 2 to 99 formats the count into the text, for
            // example 42. Any other count, including 100 or more, uses the generic title.
            when (counterList.count) {
                1 -> resources.getString(R.string.counter_title_one_favorite)
                in 2..99 -> String.format(
                        resources.getString(R.string.counter_title_several_favorites),
                        counterList.count
                )
                else -> resources.getString(R.string.counter_title_favorites)
            }
        } else {
            // This uses the same count bands as the favorite branch, with the visit strings.
            when (counterList.count) {
                1 -> resources.getString(R.string.counter_title_one_visit)
                in 2..99 -> String.format(
                        resources.getString(R.string.counter_title_several_visits),
                        counterList.count
                )
                else -> resources.getString(R.string.counter_title_visits)
            }
        }

}
