/*
 * Dialog fragment that holds its ViewBinding from onCreateView until onDestroyView; getBinding
 * throws NullPointerException outside that span. Subclasses that override either method must call
 * super, as @CallSuper requires.
 */
package net.jalvivia.android.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

open class ViewBindingDialogFragment<B : ViewBinding>(
	private val viewBindingFactory: (inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean) -> B
) : DialogFragment() {

	private var binding: B? = null

	fun getBinding(): B {
		return binding!!
	}

	@CallSuper
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return viewBindingFactory(inflater, container, false).also {
			binding = it
		}.root
	}

	@CallSuper
	override fun onDestroyView() {
		// Cleared before super so the binding does not keep the destroyed views referenced.
		binding = null
		super.onDestroyView()
	}

}
