/*
 * Adapts a KClass picker into a Class supplier, running the picker again on each call.
 */
package net.jalvivia.android.app.home

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

public class PickerClassSupplier<F : Fragment>(private val picker: () -> KClass<out F>) : () -> Class<out F> {

    override fun invoke(): Class<out F> = picker().java
}
