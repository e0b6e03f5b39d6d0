/*
 * Appends the form fields from AuthArguments to POST requests whose body is form-encoded; every
 * other request passes through unchanged. The body is rebuilt by copying the existing pairs in
 * order and then adding the extra fields. If a name appears in both, it is sent twice rather than
 * replaced.
 */
package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.auth.AuthArguments
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Add additional form fields to requests.
 */
class FormFieldsInterceptor(private val arguments: AuthArguments) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(withExtraFields(chain.request()))

    private fun withExtraFields(request: Request): Request {
        val body = request.body
        return if (request.method != "POST" || body !is FormBody) {
            request
        } else {
            request.newBuilder().run {
                post(
                    FormBody.Builder().run {
                        (0 until body.size).forEach {
                            add(
                                name = body.name(it),
                                value = body.value(it)
                            )
                        }
                        // formFields() returns a builder that is built again for each request, so
                        // the extra values are read fresh every time.
                        arguments.formFields().build().forEach { (key, value) ->
                            add(
                                name = key,
                                value = value
                            )
                        }
                        build()
                    }
                )
                build()
            }
        }
    }
}
