/*
 * A recycler view that lays out criteria chips in centred, wrapping lines with spacing between
 * them. Setting items hands the list to CriteriaChoiceAdapter, and the click listener is stored on
 * that same adapter, which reports clicks by row index.
 */
package net.jalvivia.android.criteria.choice

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import net.jalvivia.android.criteria.CriteriaItemViewData
import net.jalvivia.android.criteria.CriteriaSelectionListener
import net.jalvivia.android.criteria.CriteriaView
import net.jalvivia.android.design.SpacingItemDecoration

class CriteriaChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), CriteriaView {

    /**
     * submitList diffs in the background, so reading items right after setting it can still return
     * the previous list until the diff is applied.
     */
    override var items: List<CriteriaItemViewData>
        get() = criteriaAdapter.currentList
        set(value) {
            criteriaAdapter.submitList(value)
        }

    fun setOnItemClickListener(listener: CriteriaSelectionListener?) {
        criteriaAdapter.itemClickListener = listener
    }

    /**
     * Property initialisers run in declaration order, so this must stay above the init block,
     * which installs it as the adapter.
     */
    private val criteriaAdapter = CriteriaChoiceAdapter()

    init {
        // The adapter uses only the default view type 0, so no chip is ever pooled for reuse.
        // Views that scroll off or are removed are dropped and later rows are inflated fresh.
        recycledViewPool.setMaxRecycledViews(0, 0)
        layoutManager = FlexboxLayoutManager(context).apply {
            justifyContent = JustifyContent.CENTER
        }
        addItemDecoration(SpacingItemDecoration(context.resources))
        adapter = criteriaAdapter
    }
}
