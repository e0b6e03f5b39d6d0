/*
 * The fragment is both the screen and the glue between three use cases. onViewCreated starts the
 * load, and the callbacks fill the fields and record the loaded values as a baseline. save skips
 * server validation when the nickname is unchanged. Validation success submits the old and new
 * values to the editor, and showProfileSaved then makes the field text the new baseline.
 */
package net.jalvivia.android.account.userinfo

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import net.jalvivia.android.R
import net.jalvivia.android.account.userinfo.edit.core.EditProfileUseCase
import net.jalvivia.android.account.userinfo.edit.presentation.EditProfileView
import net.jalvivia.android.account.userinfo.get.core.GetUserInfoUseCase
import net.jalvivia.android.account.userinfo.get.presentation.GetUserInfoView
import net.jalvivia.android.account.validation.core.AccountValidator
import net.jalvivia.android.account.validation.core.ValidationView
import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts

/**
 * The nickname and city editor (route /edit-pseudo-city): loads both, checks a changed nickname
 * with the server, then saves the changes.
 */
class UserInfoEditPresenter(
    private val viewState: GetUserInfoUseCase,
    private val validator: AccountValidator,
    private val userInfoEdit: EditProfileUseCase
) : Fragment(R.layout.edit_pseudo_city), GetUserInfoView, ValidationView, EditProfileView {

    /**
     * Holds the last loaded or saved nickname, which save compares against. It stays null until
     * showNickname runs, so any typed text then counts as changed and goes to validation.
     */
    private var nickname: String? = null
    /**
     * The baseline city, passed as oldCity; it is kept non-null because editProfile takes a
     * String.
     */
    private var city: String = ""

    private val nicknameField get() = view?.findViewById<EditText>(R.id.edit_pseudo_city_nickname)
    private val cityField get() = view?.findViewById<EditText>(R.id.edit_pseudo_city_city)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.edit_pseudo_city_save).setOnClickListener { save() }
        viewState.loadUserInfo()
    }

    private fun save() {
        val newNickname = nicknameField?.text.toString()
        if (newNickname == nickname) {
            onValidationSuccess()
        } else {
            validator.validateAccounts(Accounts.Builder().apply { pseudonym = newNickname }.build())
        }
    }

    private fun showMessage(text: Int) {
        view?.findViewById<TextView>(R.id.edit_pseudo_city_message)?.setText(text)
    }

    override fun showNickname(nickname: String?) {
        this.nickname = nickname
        nicknameField?.setText(nickname)
    }

    override fun showCity(city: String?) {
        // orEmpty applies only to the stored value; setText(null) leaves the field empty.
        this.city = city.orEmpty()
        cityField?.setText(city)
    }

    override fun showError() = showMessage(R.string.settings_password_error)

    /**
     * Reached from save directly or from the validator's callback. Latitude and longitude are
     * always passed as null here.
     */
    override fun onValidationSuccess() {
        userInfoEdit.editProfile(nickname, nicknameField?.text.toString(), city, cityField?.text.toString(), null, null)
    }

    override fun onValidationError(throwable: Throwable) = showError()

    override fun showFieldError(field: String) {
        // Shows the returned string itself rather than a string resource.
        view?.findViewById<TextView>(R.id.edit_pseudo_city_message)?.text = field
    }

    override fun showProfileSaved() {
        // The field text, not the values sent, becomes the new baseline, so a later save without
        // edits skips validation.
        nickname = nicknameField?.text.toString()
        city = cityField?.text.toString()
        showMessage(R.string.edit_pseudo_city_saved)
    }

    override fun showNoChange() = showMessage(R.string.edit_pseudo_city_no_change)

    override fun showInvalidNickname() = showMessage(R.string.edit_pseudo_city_invalid_nickname)
}
