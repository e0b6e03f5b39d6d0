/*
 * Builds the account-creation request from form data, campaign state, remote config and a device
 * fingerprint, then posts it. On success it logs in with the returned enc and stores the user's
 * credentials. Every failure surfaces as an exception rather than a return value: network errors
 * and other failures as SignUpException, an existing email as SignUpEmailAlreadyTakenException,
 * and a 401 at login as UnauthorizedException.
 */
package net.jalvivia.android.reg.form.signup.repository

import net.jalvivia.android.api.xl.CredentialStorage
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.Credential
import net.jalvivia.android.api.xl.models.apixl.accounts.Account
import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts
import net.jalvivia.android.api.xl.models.apixl.accounts.JsonOptin
import net.jalvivia.android.api.xl.models.apixl.accounts.Metas
import net.jalvivia.android.api.xl.models.apixl.geo.Place
import net.jalvivia.android.api.xl.models.apixl.members.Geo
import net.jalvivia.android.api.xl.models.apixl.members.JsonProfile
import net.jalvivia.android.api.xl.models.apixl.members.JsonSearch
import net.jalvivia.android.api.xl.models.apixl.members.put.MutableMember
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.devicefingerprint.DeviceFingerprintService
import net.jalvivia.android.reg.form.RegformViewData
import net.jalvivia.android.reg.form.signup.core.SignUpEmailAlreadyTakenException
import net.jalvivia.android.reg.form.signup.core.SignUpException
import net.jalvivia.android.reg.form.signup.core.SignUpRepository
import net.jalvivia.android.reg.form.signup.core.UnauthorizedException
import net.jalvivia.android.tracker.TrackerPreferences
import net.jalvivia.remoteconfig.RemoteConfig

internal class SignUpRepositoryImpl(
        val accountService: AccountService,
        val deviceFingerPrinter: DeviceFingerprintService,
        val campaignState: TrackerPreferences,
        val authService: AuthService,
        val credentialStorage: CredentialStorage,
        val remoteConfig: RemoteConfig
) : SignUpRepository {

    override fun createAccount(regformViewData: RegformViewData, captchaResponse: String?) {
        // One Accounts body carries the account credentials, the member profile data, the metadata
        // and the fingerprint blackbox.
        val accounts = Accounts().apply {
            account = Account().apply {
                email = regformViewData.email
                pseudonym = regformViewData.nickname
                password = regformViewData.password
            }
            member = MutableMember().apply {
                birthDate = regformViewData.birthdate
                geo = Geo().apply {
                    place = Place().apply {
                        placeId = regformViewData.placeId
                    }
                }
                search = JsonSearch().apply {
                    search = regformViewData.search
                }
                profile = JsonProfile().apply {
                    gender = regformViewData.gender
                }
            }
            // For the marketing code, listOfNotNull drops null sources and firstOrNull takes the
            // earliest one left. For example, adjust null, install referrer "abc" and remote value
            // "xyz" give "abc". If all three are null, the code stays null.
            metas = Metas().apply {
                keyadeId = campaignState.keyadeId
                // First marketing code available among the known sources
                marketingCode = listOfNotNull(
                        campaignState.adjustMarketingCode,
                        campaignState.installReferrerMarketingCode,
                        remoteConfig.forNamespace("defaults").getString("local_cmk")
                ).firstOrNull()
                this.captchaResponse = captchaResponse
                registration_method = "conversational_form"
                // JsonOptin takes seven positional values. The optin flag fills three of them, the
                // group promotional flag two, and the fifth is null, so this order must match
                // JsonOptin's constructor.
                optins = JsonOptin(
                        regformViewData.isGroupPromotionalOffer,
                        regformViewData.isOptinEnabled,
                        regformViewData.isOptinEnabled,
                        regformViewData.isGroupPromotionalOffer,
                        null,
                        regformViewData.isOptinEnabled,
                        regformViewData.isCnilOptinEnabled
                )
            }
            blackbox = deviceFingerPrinter.getDeviceFingerprint()
        }
        // An XlException from the call is wrapped with the original as its cause, so callers see a
        // single SignUpException type for network failures.
        val apiResponse = try {
            accountService.postAccounts(accounts)
        } catch (e: XlException) {
            throw SignUpException("Network error", e)
        }

        if (apiResponse.isSuccessful) {
            // If the body, the account or enc is missing, no login happens and the method returns
            // normally, which the interactor treats as success.
            apiResponse.body?.account?.enc?.let { createCredentials(it, regformViewData.email, regformViewData.password) }
        } else {
            val xlResultErrors = apiResponse.errors
            // Only the first error code is checked. A null or empty error list yields null, which
            // falls to the generic branch.
            val errors = xlResultErrors?.errors?.firstOrNull()?.code
            when (errors) {
                "ACCOUNTS_EMAIL_ALREADY_EXIST" -> {
                    throw SignUpEmailAlreadyTakenException(regformViewData.email)
                }
                else -> {
                    // The message may be null when the response carries no errors object.
                    throw SignUpException(apiResponse.errors?.message)
                }
            }
        }
    }

    /**
     * Logs in with the enc issued by account creation. Only if that succeeds does it store the
     * email and password the user typed on the form.
     */
    private fun createCredentials(enc: String, email: String, password: String) {
        val apiResponse = try {
            authService.loginEncrypted(enc, false)
        } catch (e: XlException) {
            throw SignUpException("Network error", e)
        }

        if (apiResponse.isSuccessful) {
            credentialStorage.saveCredential(Credential(email, password))
        } else if (apiResponse.code == 401) {
            throw UnauthorizedException(
                    "Unauthorized connection with enc from post account",
                    apiResponse.throwable
            )
        } else {
            throw SignUpException(
                    "Connection failed with enc from post account",
                    apiResponse.throwable
            )
        }
    }
}
