/*
 * Each time arguments are set, reads a "hash" string from them, logs it under the Navigation tag
 * and passes it to onHashReceived.
 */
package net.jalvivia.android.common.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import timber.log.Timber

open class BaseHashFragment : Fragment() {

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        getHash()?.also {
            Timber.tag("Navigation").d("hash: $it")
            onHashReceived(it)
        }
    }

    open fun onHashReceived(hash: String) {}

    private fun getHash(): String? {
        return arguments?.getString("hash")
    }
}
