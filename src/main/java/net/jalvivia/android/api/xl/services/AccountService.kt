/*
 * Declares the account operations as blocking calls that return an ApiResponse directly, with no
 * callback or Call wrapper. Every method carries @Throws(XlException::class), so Java callers must
 * handle that checked exception. The get methods take no arguments, while the put, post and
 * validate methods take the model they send. Five methods type their response as Void and two as
 * Any, so only status, headers and any error data are typed for them.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.JsonAccountResponse
import net.jalvivia.android.api.xl.models.account.UserInfoAccountResponse
import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts
import net.jalvivia.android.api.xl.models.apixl.accounts.PasswordChange
import net.jalvivia.android.api.xl.models.apixl.accounts.me.abtests.JsonAbTests
import net.jalvivia.android.api.xl.models.apixl.accounts.optins.JsonOptins
import net.jalvivia.android.api.xl.models.apixl.accounts.passwordrecovery.PasswordRecovery
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMembers
import net.jalvivia.android.api.xl.models.socialevents.JsonContactInformation
import net.jalvivia.android.api.xl.models.subscription.JsonSubscriptionResponse

interface AccountService {

    /**
     * Typed as Any, so the body has no declared model and callers must cast whatever it holds.
     */
    @Throws(XlException::class)
    fun recoverPassword(passwordRecovery: PasswordRecovery): ApiResponse<Any>

    @Throws(XlException::class)
    fun getSubscription(): ApiResponse<JsonSubscriptionResponse>

    @Throws(XlException::class)
    fun changePassword(passwordChange: PasswordChange): ApiResponse<JsonAccessTokens>

    /**
     * Void has no instances, so the body of this response can only be null.
     */
    @Throws(XlException::class)
    fun completeProfileCapture(): ApiResponse<Void>

    @Throws(XlException::class)
    fun resendEmail(): ApiResponse<Void>

    @Throws(XlException::class)
    fun getAbTests(): ApiResponse<JsonAbTests>

    @Throws(XlException::class)
    fun getContactInformation(): ApiResponse<JsonContactInformation>

    @Throws(XlException::class)
    fun getMeAccount(): ApiResponse<JsonAccountResponse>

    @Throws(XlException::class)
    fun getOptins(): ApiResponse<JsonOptins>

    @Throws(XlException::class)
    fun getUserInfoAccount(): ApiResponse<UserInfoAccountResponse>

    @Throws(XlException::class)
    fun postAccounts(accounts: Accounts): ApiResponse<Accounts>

    @Throws(XlException::class)
    fun putContactInformation(contactInformation: JsonContactInformation): ApiResponse<Void>

    /**
     * Sends and returns the same model type, so a caller can take the returned value as the
     * updated account.
     */
    @Throws(XlException::class)
    fun putMeAccount(jsonAccountResponse: JsonAccountResponse): ApiResponse<JsonAccountResponse>

    @Throws(XlException::class)
    fun putOptins(jsonOptins: JsonOptins): ApiResponse<Any>

    @Throws(XlException::class)
    fun putUserInfoAccount(userInfoAccountResponse: UserInfoAccountResponse): ApiResponse<UserInfoAccountResponse>

    /**
     * Takes the same model as putMeAccount but returns Void, so its outcome lies only in the
     * status and error fields.
     */
    @Throws(XlException::class)
    fun validateAccountFields(jsonAccountResponse: JsonAccountResponse): ApiResponse<Void>

    @Throws(XlException::class)
    fun validateAccounts(documentModels: Accounts): ApiResponse<Accounts>

    @Throws(XlException::class)
    fun validateBirthdate(jsonMutableMembers: JsonMutableMembers): ApiResponse<Void>
}
