/*
 * Maps each RegFormStep to the Fragment class that displays it. RegFormFragment.showStep passes
 * that class to replace, so the child fragment factory creates the actual instance.
 */
package net.jalvivia.android.reg.form

import androidx.fragment.app.Fragment
import net.jalvivia.android.reg.form.birthdate.BirthdateFragment
import net.jalvivia.android.reg.form.cgu.CguFragment
import net.jalvivia.android.reg.form.email.EmailFragment
import net.jalvivia.android.reg.form.kvk.KvkFragment
import net.jalvivia.android.reg.form.location.LocationFragment
import net.jalvivia.android.reg.form.name.NicknameFragment
import net.jalvivia.android.reg.form.optins.OptinsFragment
import net.jalvivia.android.reg.form.password.PasswordRegformFragment

/**
 * Mapping d'une step vers un screen.
 */
object StepFragmentMapper {

    /**
     * @return fragment class pour une step donée.
     */
    fun getFragmentClass(step: RegFormStep): Class<out Fragment> {
        // The when covers every enum entry without an else, so a new RegFormStep will not compile
        // until it is mapped here.
        return when (step) {
            RegFormStep.KVK -> KvkFragment::class.java
            RegFormStep.DOB -> BirthdateFragment::class.java
            RegFormStep.CITY -> LocationFragment::class.java
            RegFormStep.NAME -> NicknameFragment::class.java
            RegFormStep.EMAIL -> EmailFragment::class.java
            RegFormStep.PASSWORD -> PasswordRegformFragment::class.java
            RegFormStep.OPTIN -> OptinsFragment::class.java
            RegFormStep.CGU -> CguFragment::class.java
        }
    }
}
