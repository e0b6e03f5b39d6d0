/*
 * Narrows RouteBuilder to Uri input and adds a way to build fragment arguments from that Uri.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentRoute<F : Fragment>(fragmentClass: Class<F>?) : RouteBuilder<Uri, F>(fragmentClass) {

    fun withArguments(builder: Uri.() -> Bundle) {
        // The !! throws NullPointerException when the intent has no data.
        setArgumentsFactory { intent -> builder(intent.data!!) }
    }
}
