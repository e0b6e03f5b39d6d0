/*
 * Base bottom sheet that creates its ViewBinding in onCreateView and releases it in onDestroyView.
 * Subclasses may use getBinding only while the view exists.
 */
package net.jalvivia.android.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetViewBindingFragment<B : ViewBinding>(
    private val viewBindingFactory: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> B,
) : BottomSheetDialogFragment() {

    private var binding: B? = null

    fun getBinding(): B {
        // Throws NullPointerException before onCreateView or after onDestroyView.
        return binding!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the returned root is attached by the fragment framework.
        binding = viewBindingFactory(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
