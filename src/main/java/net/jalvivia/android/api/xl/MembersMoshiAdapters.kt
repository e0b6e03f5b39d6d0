/*
 * Registers Moshi adapters for member models: two enums that tolerate unknown values, and a
 * polymorphic profile item whose subtype is chosen by its "type" field.
 */
package net.jalvivia.android.api.xl

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import net.jalvivia.android.api.xl.models.apixl.members.DeactivationReason
import net.jalvivia.android.api.xl.models.apixl.members.MemberStatus2
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem

fun Moshi.Builder.registerMembersAdapters() = apply {
    /**
     * DeactivationReason: Invalid values parse to null, nullable.
     */
    add(
        DeactivationReason::class.java,
        EnumJsonAdapter
            .create(DeactivationReason::class.java)
            .withUnknownFallback(null)
            .nullSafe()
    )

    // An unrecognised status string decodes to INVALID_STATUS, while JSON null still gives null
    // through nullSafe().
    add(
        MemberStatus2::class.java,
        EnumJsonAdapter
            .create(MemberStatus2::class.java)
            .withUnknownFallback(MemberStatus2.INVALID_STATUS)
            .nullSafe()
    )

    // The "type" label picks the class: "single" gives Single, "multi" gives Multi and "range"
    // gives Range. No default subtype is set, so any other label makes decoding fail.
    add(
        PolymorphicJsonAdapterFactory.of(JsonMutableProfileItem::class.java, "type")
            .withSubtype(JsonMutableProfileItem.Single::class.java, "single")
            .withSubtype(JsonMutableProfileItem.Multi::class.java, "multi")
            .withSubtype(JsonMutableProfileItem.Range::class.java, "range")
    )
}
