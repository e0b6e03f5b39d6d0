/*
 * Three singleton skip modes say whether skipping is offered and which limit is reported when no
 * item is chosen. The values are constants marked IgnoredOnParcel, so parcelling carries only
 * which object is used.
 */
package net.jalvivia.android.criteria.edit

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

sealed class FeatureSkip : Parcelable {
    abstract val isSkippable: Boolean
    abstract val limit: Int

    @Parcelize
    object FeatureSkipAllowed : FeatureSkip() {
        @IgnoredOnParcel
        override val isSkippable = true
        @IgnoredOnParcel
        override val limit = 0
    }

    @Parcelize
    object FeatureSkipUnlimited : FeatureSkip() {
        @IgnoredOnParcel
        override val isSkippable = true
        @IgnoredOnParcel
        override val limit = -1
    }

    @Parcelize
    object FeatureSkipForbidden : FeatureSkip() {
        @IgnoredOnParcel
        override val isSkippable = false
        @IgnoredOnParcel
        override val limit = Int.MIN_VALUE
    }
}
