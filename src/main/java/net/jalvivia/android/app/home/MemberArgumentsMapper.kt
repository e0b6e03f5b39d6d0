/*
 * Maps a member profile deep link to ProfileFullMemberFragment arguments. A URL without a last
 * path segment throws IllegalArgumentException, and displayInteractionsButtons defaults to true.
 */
package net.jalvivia.android.app.home

import android.net.Uri
import android.os.Bundle
import net.jalvivia.android.members.profile.full.view.ProfileFullMemberFragment

internal object MemberArgumentsMapper : (Uri) -> Bundle {

    override fun invoke(url: Uri): Bundle = ProfileFullMemberFragment.createArguments(
        url.lastPathSegment ?: throw IllegalArgumentException("aboId not found"),
        url.requireQueryParameter("event_origin"),
        url.getQueryParameterOrDefault("displayInteractionsButtons", "true").toBoolean()
    )
}
