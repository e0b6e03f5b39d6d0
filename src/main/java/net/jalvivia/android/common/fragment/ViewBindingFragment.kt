/*
 * Ordinary-fragment version of the same binding lifecycle, with hash handling from
 * BaseHashFragment. onHashReceived can run from setArguments before onCreateView, when getBinding
 * would still throw.
 */
package net.jalvivia.android.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<B : ViewBinding>(
        private val viewBindingFactory: (inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean) -> B
) : BaseHashFragment() {

    private var binding: B? = null

    fun getBinding(): B {
        return binding!!
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated unattached; the fragment framework adds the returned root to the container.
        return viewBindingFactory(inflater, container, false).also {
            binding = it
        }.root
    }

    @CallSuper
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
