/*
 * Sends account-related HTTP requests synchronously through a Retrofit proxy of the nested Service
 * interface and packs each result into an ApiResponse. The proxy is built once, on first use, from
 * the Retrofit that the retrofit factory returns, while every request method calls that factory
 * again to get response converters. Each method takes the same path: get a fresh Call from the
 * proxy, execute it on the calling thread, and on a 2xx status return the code, body and headers.
 * Otherwise it returns the code, the headers, the error body converted to XLResultErrors when one
 * is present, and a Throwable marking a 4xx or 5xx status. Network failures and runtime exceptions
 * are rethrown wrapped in XlException.
 */
package net.jalvivia.android.api.xl.services

import java.io.IOException

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.ErrorHandlingConverter
import net.jalvivia.android.api.xl.ErrorLogger
import net.jalvivia.android.api.xl.NetworkErrorLogger
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.account.AccountSettings
import net.jalvivia.android.api.xl.models.account.JsonAccountResponse
import net.jalvivia.android.api.xl.models.account.UserInfoAccountResponse
import net.jalvivia.android.api.xl.models.apixl.XLResultErrors
import net.jalvivia.android.api.xl.models.apixl.accounts.Accounts
import net.jalvivia.android.api.xl.models.apixl.accounts.PasswordChange
import net.jalvivia.android.api.xl.models.apixl.accounts.me.abtests.JsonAbTests
import net.jalvivia.android.api.xl.models.apixl.accounts.optins.JsonOptins
import net.jalvivia.android.api.xl.models.apixl.accounts.passwordrecovery.PasswordRecovery
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableMembers
import net.jalvivia.android.api.xl.models.socialevents.JsonContactInformation
import net.jalvivia.android.api.xl.models.subscription.JsonSubscriptionResponse

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * retrofit is a factory, not an instance. It is invoked once to build the proxy and again at the
 * start of every request method, so it must be callable repeatedly. On a non-2xx reply, what it
 * returns must also supply a response converter for XLResultErrors.
 */
class RetrofitAccountService(

	val retrofit: () -> Retrofit

) : AccountService {

	/**
	 * Kotlin's lazy is synchronized by default, so concurrent first callers build the proxy only
	 * once. If the factory or create throws, the value stays uninitialized and the next access
	 * tries again.
	 */
	private val serviceLazy = lazy { retrofit().create(Service::class.java) }
	/**
	 * Each read goes through the lazy, so whichever method touches service first pays for creating
	 * the proxy. If that first read sits inside a try block, a failure there is wrapped in
	 * XlException.
	 */
	val service get() = serviceLazy.value

	/**
	 * GET /accounts/me/abtests. The Retrofit is fetched before the try, so an exception from the
	 * factory reaches the caller unwrapped, while the proxy is first read inside the try.
	 */
	override fun getAbTests(): ApiResponse<JsonAbTests> {
		val retrofit = this.retrofit()
		try {
			val call = service.getAbTests()
			// execute blocks the calling thread until the reply arrives, so these methods must run
			// on a thread that may block. A Call can be executed only once, which is why each
			// method asks the proxy for a new one.
			val response = call.execute()
			// isSuccessful means a status from 200 to 299. The body can still be null on success,
			// for example for 204 or 205, which Retrofit returns without a body.
			return if (response.isSuccessful) {
				// toMultimap lower-cases header names and gathers repeated headers into one list
				// per name, so callers must look headers up in lower case.
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<JsonAbTests>(JsonAbTests::class.java, arrayOfNulls(0)), ErrorLogger)
				// Only this converter is applied. The error payload is read as XLResultErrors
				// whatever the success type is, and NetworkErrorLogger is paired with it.
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				// The Throwable is created but never thrown; it only travels inside the
				// ApiResponse. For example, 404 gives "Client error", 503 gives "Server error",
				// and 304, which is not successful but falls outside both ranges, gives null.
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				// The arguments are, in order: status, no body, headers, the converted error or
				// null, then the status Throwable. The error is null when errorBody is missing or
				// reports a length of 0. A length of -1, which OkHttp reports when the length is
				// unknown, still goes through the converter.
				ApiResponse<JsonAbTests>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			// Network failures from execute, such as timeouts or a dropped connection, reach
			// callers as XlException, so they only have to catch one type.
			throw XlException(ex)
		} catch (re: RuntimeException) {
			// Any RuntimeException raised inside the try, including one from a converter, is
			// wrapped the same way. Errors are not caught.
			throw XlException(re)
		}
	}

	/**
	 * GET /accounts/optins. Unlike getAbTests, this method copies service into a local before the
	 * try, so a failure while creating the proxy here is not wrapped in XlException.
	 */
	override fun getOptins(): ApiResponse<JsonOptins> {
		val retrofit = this.retrofit()
		val service = this.service
		try {
			val call = service.getOptins()
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<JsonOptins>(JsonOptins::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<JsonOptins>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * GET /account/contact_information, with service copied into a local before the try as in
	 * getOptins. The success body is JsonContactInformation, the same type that
	 * putContactInformation sends.
	 */
	override fun getContactInformation(): ApiResponse<JsonContactInformation> {
		val retrofit = this.retrofit()
		val service = this.service
		try {
			val call = service.getContactInformation()
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<JsonContactInformation>(JsonContactInformation::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<JsonContactInformation>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * PUT /account/contact_information. The Service declaration fixes the Content-Type header for
	 * this request. Because the call is typed Void, a successful ApiResponse carries a null body,
	 * and only the status and headers tell the caller anything.
	 */
	override fun putContactInformation(body: JsonContactInformation): ApiResponse<Void> {
		val retrofit = this.retrofit()
		try {
			val call = service.putContactInformation(body)
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<Void>(Void::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				// For Void calls the body is null in both branches, so the status code, the status
				// Throwable and the converted error are what set a failure apart from a success.
				ApiResponse<Void>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * PUT /accounts/optins with the given JsonOptins, the write counterpart of getOptins. No reply
	 * body is decoded, so success is judged from the status alone.
	 */
	override fun putOptins(optins: JsonOptins): ApiResponse<Void> {
		val retrofit = this.retrofit()
		try {
			val call = service.putOptins(optins)
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<Void>(Void::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<Void>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * GET /accounts/me, decoded as JsonAccountResponse. This method uses the plural /accounts
	 * prefix, while getUserInfoAccount uses /account.
	 */
	override fun getMeAccount(): ApiResponse<JsonAccountResponse> {
		val retrofit = this.retrofit()
		try {
			val call = service.getMeAccount()
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<JsonAccountResponse>(JsonAccountResponse::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<JsonAccountResponse>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * PUT /accounts/me with a whole JsonAccountResponse. The reply is decoded into the same type,
	 * so on success the body holds the account as the server sent it back, not the object passed
	 * in.
	 */
	override fun putMeAccount(body: JsonAccountResponse): ApiResponse<JsonAccountResponse> {
		val retrofit = this.retrofit()
		try {
			val call = service.putMeAccount(body)
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<JsonAccountResponse>(JsonAccountResponse::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<JsonAccountResponse>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * GET /account, decoded as UserInfoAccountResponse, which is a different path from
	 * /accounts/me. service is copied into a local before the try, as in getOptins.
	 */
	override fun getUserInfoAccount(): ApiResponse<UserInfoAccountResponse> {
		val retrofit = this.retrofit()
		val service = this.service
		try {
			val call = service.getUserInfoAccount()
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<UserInfoAccountResponse>(UserInfoAccountResponse::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<UserInfoAccountResponse>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * PUT /account. Both the request and the reply use UserInfoAccountResponse.
	 */
	override fun putUserInfoAccount(body: UserInfoAccountResponse): ApiResponse<UserInfoAccountResponse> {
		val retrofit = this.retrofit()
		try {
			val call = service.putUserInfoAccount(body)
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<UserInfoAccountResponse>(UserInfoAccountResponse::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<UserInfoAccountResponse>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * POST /accounts with an Accounts payload, and the reply is decoded as Accounts too. For a
	 * rejected request, the status Throwable tells a 4xx from a 5xx, and the decoded
	 * XLResultErrors holds the details when the server sends a body.
	 */
	override fun postAccounts(accounts: Accounts): ApiResponse<Accounts> {
		val retrofit = this.retrofit()
		try {
			val call = service.postAccounts(accounts)
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<Accounts>(Accounts::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<Accounts>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * POST /accounts/validations with the same Accounts type that postAccounts sends.
	 * validateAccountFields and validateBirthdate share this path, so the three differ only in the
	 * serialized body and in how the reply is typed.
	 */
	override fun validateAccounts(accounts: Accounts): ApiResponse<Accounts> {
		val retrofit = this.retrofit()
		try {
			val call = service.validateAccounts(accounts)
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<Accounts>(Accounts::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<Accounts>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * Posts a JsonAccountResponse to /accounts/validations and decodes no reply body. A 2xx status
	 * is the only positive signal, and a rejection comes back through the XLResultErrors slot.
	 */
	override fun validateAccountFields(accounts: JsonAccountResponse): ApiResponse<Void> {
		val retrofit = this.retrofit()
		try {
			val call = service.validateAccountFields(accounts)
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<Void>(Void::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<Void>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * Same path as the other validation calls, but the payload is JsonMutableMembers. With a Void
	 * reply, the outcome is read from the status and the converted error body.
	 */
	override fun validateBirthdate(members: JsonMutableMembers): ApiResponse<Void> {
		val retrofit = this.retrofit()
		try {
			val call = service.validateBirthdate(members)
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<Void>(Void::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<Void>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * Calls putMyPassword, which is PUT /accounts/me/password. Unlike most writes here, the reply
	 * is decoded, as JsonAccessTokens, and reaches the caller as the body of a successful
	 * ApiResponse.
	 */
	override fun changePassword(body: PasswordChange): ApiResponse<JsonAccessTokens> {
		val retrofit = this.retrofit()
		try {
			val call = service.putMyPassword(body)
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<JsonAccessTokens>(JsonAccessTokens::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<JsonAccessTokens>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	override fun completeProfileCapture(): ApiResponse<Void> {
		val retrofit = this.retrofit()
		try {
			val call = service.completeProfileCapture()
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<Void>(Void::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<Void>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * Calls the Service method getSubscriptions, which is GET /subscriptions, and decodes the
	 * reply as JsonSubscriptionResponse. service is copied into a local before the try.
	 */
	override fun getSubscription(): ApiResponse<JsonSubscriptionResponse> {
		val retrofit = this.retrofit()
		val service = this.service
		try {
			val call = service.getSubscriptions()
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<JsonSubscriptionResponse>(JsonSubscriptionResponse::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<JsonSubscriptionResponse>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	override fun resendEmail(): ApiResponse<Void> {
		val retrofit = this.retrofit()
		try {
			val call = service.postResendEmail()
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<Void>(Void::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<Void>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * Calls postPasswordRecovery, which is POST /accounts/password_recovery with the
	 * PasswordRecovery payload. No reply body is decoded.
	 */
	override fun recoverPassword(body: PasswordRecovery): ApiResponse<Void> {
		val retrofit = this.retrofit()
		try {
			val call = service.postPasswordRecovery(body)
			val response = call.execute()
			return if (response.isSuccessful) {
				ApiResponse(response.code(), response.body(), response.headers().toMultimap())
			} else {
				// built for the body type but left unused; only the error body is converted
				val bodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<Void>(Void::class.java, arrayOfNulls(0)), ErrorLogger)
				val errorBodyConverter = ErrorHandlingConverter(retrofit.responseBodyConverter<XLResultErrors>(XLResultErrors::class.java, arrayOfNulls(0)), NetworkErrorLogger)
				val xlError =
					if (response.code() in 400..499) Throwable("Client error")
					else if (response.code() in 500..599) Throwable("Server error")
					else null
				ApiResponse<Void>(
					response.code(),
					null, response.headers().toMultimap(),
					if (response.errorBody() == null || (response.errorBody()?.contentLength() ?: 0L) == 0L) null
					else response.errorBody()?.let { errorBodyConverter.convert(it) }, xlError
				)
			}
		} catch (ex: IOException) {
			throw XlException(ex)
		} catch (re: RuntimeException) {
			throw XlException(re)
		}
	}

	/**
	 * Retrofit turns this interface into the proxy. Each method returns an unexecuted Call whose
	 * type argument drives response conversion. Every path begins with "/", so Retrofit resolves
	 * it against the host of the base URL and drops any path the base URL has.
	 */
	interface Service {

		/**
		 * The GET and PUT for /accounts/settings share one path. The PUT reply is typed Void, so
		 * no body is decoded from it.
		 */
		@GET("/accounts/settings")
		fun getAccountSettings(): Call<AccountSettings>

		@PUT("/accounts/settings")
		fun putAccountSettings(@Body accountSettings: AccountSettings): Call<Void>

		@GET("/accounts/me/abtests")
		fun getAbTests(): Call<JsonAbTests>

		@GET("/accounts/optins")
		fun getOptins(): Call<JsonOptins>

		@PUT("/accounts/optins")
		fun putOptins(@Body optins: JsonOptins): Call<Void>

		@GET("/accounts/me")
		fun getMeAccount(): Call<JsonAccountResponse>

		@PUT("/accounts/me")
		fun putMeAccount(@Body accountResponse: JsonAccountResponse): Call<JsonAccountResponse>

		@POST("/accounts")
		fun postAccounts(@Body accounts: Accounts): Call<Accounts>

		/**
		 * Three declarations map to this one path and method. On the wire, only the serialized
		 * type of the request body sets them apart.
		 */
		@POST("/accounts/validations")
		fun validateAccounts(@Body accounts: Accounts): Call<Accounts>

		@POST("/accounts/validations")
		fun validateAccountFields(@Body accounts: JsonAccountResponse): Call<Void>

		@POST("/accounts/validations")
		fun validateBirthdate(@Body members: JsonMutableMembers): Call<Void>

		/**
		 * The password change answers with JsonAccessTokens rather than an empty body.
		 */
		@PUT("/accounts/me/password")
		fun putMyPassword(@Body passwordChange: PasswordChange): Call<JsonAccessTokens>

		/**
		 * Uses the singular /account prefix, a different set of paths from the /accounts ones
		 * above.
		 */
		@GET("/account")
		fun getUserInfoAccount(): Call<UserInfoAccountResponse>

		@PUT("/account")
		fun putUserInfoAccount(@Body userInfoAccountResponse: UserInfoAccountResponse): Call<UserInfoAccountResponse>

		@PATCH("/account/profile_capture/complete")
		fun completeProfileCapture(): Call<Void>

		@GET("/subscriptions")
		fun getSubscriptions(): Call<JsonSubscriptionResponse>

		@POST("/account/email/validation_request")
		fun postResendEmail(): Call<Void>

		@POST("/accounts/password_recovery")
		fun postPasswordRecovery(@Body passwordRecovery: PasswordRecovery): Call<Void>

		@GET("/account/contact_information")
		fun getContactInformation(): Call<JsonContactInformation>

		/**
		 * The only declaration with a fixed Content-Type header. Retrofit uses this value in place
		 * of the media type the converter gives the serialized body.
		 */
		@Headers("Content-Type: application/json")
		@PUT("/account/contact_information")
		fun putContactInformation(@Body body: JsonContactInformation): Call<Void>
	}

}
