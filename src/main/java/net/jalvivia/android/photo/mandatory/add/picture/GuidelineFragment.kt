/*
 * Shows a dialog whose label and caption come from a GuidelineViewModel, and dismisses it on
 * Failure or when its button is tapped. The fragment owns one MutableLiveData and gives it to the
 * view model twice: as the liveData it exposes and, through createAdviceSink, as the sink it
 * writes to. That way the coroutine's result reaches the observer set in onViewCreated. The
 * lateinit view model is built in onAttach, which the lifecycle runs before onViewCreated.
 */
package net.jalvivia.android.photo.mandatory.add.picture

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.photo.mandatory.add.picture.databinding.PictureSlotBinding

class GuidelineFragment : ViewBindingDialogFragment<PictureSlotBinding>(PictureSlotBinding::inflate) {

    private lateinit var guidelineViewModel: GuidelineViewModel
    private val advicesLiveData: MutableLiveData<GuidelineState> = MutableLiveData()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        guidelineViewModel = GuidelineViewModel(
            mutableLiveData = advicesLiveData,
            accountGateway = DependencyRegistry.createAccountGatewayFromInjector(),
            view = createAdviceSink(),
            coroutineContext = DependencyRegistry.get(ExecutorFactory::class.java).ioContext,
            resources = resources
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.GuidelineDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so values posted after the view is destroyed never reach
        // the binding.
        guidelineViewModel.liveData.observe(viewLifecycleOwner) {
            when (it) {
                is GuidelineState.Success -> showAdvices(it.message, it.legal)
                is GuidelineState.Failure -> dismiss()
            }
        }
        getBinding().button.setOnClickListener { dismiss() }
        guidelineViewModel.getAdvices()
    }

    fun createAdviceSink(): (GuidelineState) -> Unit {
        // postValue rather than setValue, because the view model calls this sink from the IO
        // coroutine context, off the main thread.
        return advicesLiveData::postValue
    }

    fun showAdvices(message: String, legal: String) {
        getBinding().label.setText(message)
        getBinding().caption.setText(legal)
    }
}
