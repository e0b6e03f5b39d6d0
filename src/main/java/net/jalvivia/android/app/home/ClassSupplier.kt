/*
 * Wraps one fixed fragment Class as a function that returns it.
 */
package net.jalvivia.android.app.home

import androidx.fragment.app.Fragment

public class ClassSupplier<F: Fragment>(private val clazz: Class<F>) : () -> Class<F> {

    override fun invoke(): Class<F> = clazz
}
