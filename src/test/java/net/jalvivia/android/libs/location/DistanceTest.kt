/*
 * Checks that LocaleDistanceCalculator picks kilometres for France and miles for Great Britain. It
 * also checks that the formatter renders the rounded distance between the two points in that unit.
 */
package net.jalvivia.android.libs.location

import android.content.Context
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DistanceTest {

    private val paris = GeoLocation(48.8566f, 2.3522f)
    private val lyon = GeoLocation(45.7640f, 4.8357f)

    @Test
    fun distanceIsRoundedInTheLocaleUnitAndFormatted() {
        val resources = RuntimeEnvironment.getApplication().resources
        val formatter = ResourceDistanceFormatter(resources)

        val km = LocaleDistanceCalculator(Locale.FRANCE)
        assertEquals(DistanceUnit.KM, km.unit)
        assertEquals("392 km", formatter.format(km.distanceBetween(paris, lyon), km.unit))

        // The lower-case country code still yields miles, since Locale normalizes country codes to
        // upper case.
        val miles = LocaleDistanceCalculator(Locale("en", "gb"))
        assertEquals(DistanceUnit.MILES, miles.unit)
        assertEquals("243 mi", formatter.format(miles.distanceBetween(paris, lyon), miles.unit))
    }
}
