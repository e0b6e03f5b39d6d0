package net.jalvivia.android.api.xl

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import net.jalvivia.android.api.xl.models.enums.Gender2
import net.jalvivia.android.api.xl.moshi.adapter.CoreAdapters
import java.time.LocalDateTime
import java.time.OffsetDateTime

fun Moshi.Builder.registerCoreAdapters(
    logger: (Throwable) -> Unit
): Moshi.Builder = apply {
    // Moshi consults adapters in the order they are added, so CoreAdapters takes precedence over
    // later entries for the same type.
    add(
        CoreAdapters
    )
    add(
        // LocalDateTime: 'null' or ISO_LOCAL_DATE_TIME formatted String
        LocalDateTime::class.java,
        LocalDateTimeAdapter(logger).nullSafe()
    )
    add(
        OffsetDateTime::class.java,
        OffsetDateTimeAdapter(logger).nullSafe()
    )

    add(
        Void::class.java,
        VoidAdapter()
    )
    add(
        // Gender2: Invalid values parse to default.
        Gender2::class.java,
        EnumJsonAdapter.create(Gender2::class.java).withUnknownFallback(Gender2.NULL)
    )
    // Models without a generated adapter are read by reflection, after every other adapter.
    addLast(KotlinJsonAdapterFactory())
}
