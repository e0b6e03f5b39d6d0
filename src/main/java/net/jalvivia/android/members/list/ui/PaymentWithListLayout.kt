/*
 * Combines a payment message and button with a recycler grid of members fed by a
 * TitledMemberListAdapter. The grid has maxSpan columns: the title row spans all of them and each
 * member image takes one cell. Setting blurredMemberListAdapter attaches it to the recycler.
 */
package net.jalvivia.android.members.list.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import net.jalvivia.android.members.list.MemberListLayouts
import net.jalvivia.android.members.list.R
import net.jalvivia.android.members.list.common.ui.TitledMemberListAdapter
import net.jalvivia.android.members.list.databinding.MemberListContentBinding

class PaymentWithListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val maxSpan = resources.getInteger(MemberListLayouts.memberListSpanCount)

    /**
     * The initializer null skips the setter, so binding, declared later, is never touched before
     * it exists.
     */
    var blurredMemberListAdapter: TitledMemberListAdapter? = null
        set(value) {
            binding.recycler.adapter = value
            field = value
        }

    /**
     * Initializers run in order, so binding is ready before init uses binding.recycler.
     */
    private val binding: MemberListContentBinding =
        MemberListContentBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.recycler.apply {
            layoutManager = GridLayoutManager(context, maxSpan).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Looks up the adapter at call time, so an adapter assigned after
                        // construction is used; with no adapter, every position gets one span.
                        return when (blurredMemberListAdapter?.getItemViewType(position)) {
                            R.layout.member_list_title -> maxSpan
                            else -> 1
                        }
                    }
                }
            }
        }
    }

    fun setPaymentButtonOnClickListener(onClickListener: OnClickListener) {
        binding.button.setOnClickListener(onClickListener)
    }

    fun setPaymentCta(message: String) {
        binding.message.text = message
    }
}
