// Stand-in for androidx.activity:activity-ktx (not on Maven Central): the activity's viewModels delegate.
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> ComponentActivity.viewModels(
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(VM::class, { viewModelStore }, factoryProducer ?: { defaultViewModelProviderFactory })
