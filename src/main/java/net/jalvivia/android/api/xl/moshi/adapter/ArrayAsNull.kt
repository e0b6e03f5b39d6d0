package net.jalvivia.android.api.xl.moshi.adapter

import com.squareup.moshi.JsonQualifier

/**
 * The API writes an empty object as an empty array ([]): such a value reads as null.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ArrayAsNull
