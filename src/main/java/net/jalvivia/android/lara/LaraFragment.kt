package net.jalvivia.android.lara

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.lara.databinding.LaraFlipperBinding
import net.jalvivia.android.lara.presentation.LaraSearchState
import net.jalvivia.larasdk.LaraChat

/**
 * Builds the Lara configuration from the link's parameters (its arguments) and hands it to the Lara chat in
 * contentContainer; the flipper shows the loading view, the chat, then the error view on failure.
 */
class LaraFragment(private val viewModelFactory: ViewModelProvider.Factory) : Fragment() {

    private val viewModel: LaraViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LaraFlipperBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = LaraFlipperBinding.bind(view)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LaraSearchState.Success -> {
                    binding.frameLayout.removeAllViews()
                    binding.frameLayout.addView(LaraChat.createView(requireContext(), state.configuration))
                    binding.flipper.displayedChild = 1
                }
                LaraSearchState.Failure -> binding.flipper.displayedChild = 2
            }
        }
        if (viewModel.state.value == null) {
            val arguments = arguments ?: Bundle()
            viewModel.search(arguments.keySet().associateWith { arguments.getString(it).orEmpty() })
        }
    }
}
