/*
 * Data class wrapping one AuthArguments value, with value equality.
 */
package net.jalvivia.android.api.xl

import net.jalvivia.android.api.xl.auth.AuthArguments

data class ServicesArguments(val authArguments: AuthArguments)
