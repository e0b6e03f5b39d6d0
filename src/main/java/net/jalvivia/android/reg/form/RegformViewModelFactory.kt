/*
 * Supplies the registration step view models to ViewModelProvider by returning the instance each
 * injected module exposes, instead of constructing one. The requested class is compared exactly
 * against six known view model classes. Any other class, RegformViewModel included, throws an
 * IllegalArgumentException naming the class.
 */
package net.jalvivia.android.reg.form

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.jalvivia.android.reg.form.birthdate.BirthdateModule
import net.jalvivia.android.reg.form.birthdate.BirthdateViewModel
import net.jalvivia.android.reg.form.email.EmailRegformFactory
import net.jalvivia.android.reg.form.email.EmailRegformViewModel
import net.jalvivia.android.reg.form.location.LocationModule
import net.jalvivia.android.reg.form.location.LocationViewModel
import net.jalvivia.android.reg.form.name.NicknameModule
import net.jalvivia.android.reg.form.name.NicknameViewModel
import net.jalvivia.android.reg.form.password.PasswordModule
import net.jalvivia.android.reg.form.password.PasswordRegformViewModel
import net.jalvivia.android.reg.form.signup.SignUpModule
import net.jalvivia.android.reg.form.signup.SignUpViewModel

internal class RegformViewModelFactory(
    private val birthdateRegformModule: BirthdateModule,
    private val locationModule: LocationModule,
    private val nicknameModule: NicknameModule,
    private val emailModule: EmailRegformFactory,
    private val passwordModule: PasswordModule,
    private val signUpModule: SignUpModule
) : ViewModelProvider.Factory {

    /**
     * ViewModelProvider calls create only when its store has no instance for the key, and it keeps
     * the returned object in that store afterwards. If a module returns the same object each time,
     * every store asking for that class shares it. The unchecked cast relies on each branch
     * returning the type its condition names.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        when (modelClass) {
            BirthdateViewModel::class.java -> birthdateRegformModule.viewModel
            NicknameViewModel::class.java -> nicknameModule.viewModel
            EmailRegformViewModel::class.java -> emailModule.viewModel
            LocationViewModel::class.java -> locationModule.locationViewModel
            PasswordRegformViewModel::class.java -> passwordModule.viewModel
            SignUpViewModel::class.java -> signUpModule.viewModel
            else -> throw IllegalArgumentException("cannot build $modelClass")
        } as T

}
