// Stand-in for androidx.activity:activity-ktx (not on Maven Central): registering a back callback from a lambda.
package androidx.activity

import androidx.lifecycle.LifecycleOwner

fun OnBackPressedDispatcher.addCallback(
    owner: LifecycleOwner,
    onBackPressed: OnBackPressedCallback.() -> Unit
): OnBackPressedCallback {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    }
    addCallback(owner, callback)
    return callback
}
