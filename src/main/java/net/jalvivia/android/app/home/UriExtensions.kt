package net.jalvivia.android.app.home

import android.net.Uri

/**
 * Replace for [Uri.getQueryParameter] that allows default value when nullable.
 */
fun Uri.getQueryParameterOrDefault(key: String, defaultValue: String): String =
  getQueryParameter(key) ?: defaultValue

/**
 * Replace for [Uri.getQueryParameter] that throws exception if nullable.
 * Prefer [getQueryParameterOrDefault] if possible.
 */
fun Uri.requireQueryParameter(key: String): String = getQueryParameter(key)
  ?: throw IllegalArgumentException("$key query parameter is required")
