/*
 * Turns two optional locations into a displayable distance, or into null.
 */
package net.jalvivia.android.common.member.location

import net.jalvivia.android.libs.location.GeoLocation

interface MemberDistanceCalculator {

    fun calculate(cachedGelocation: GeoLocation?, otherGeolocation: GeoLocation?): MemberDistance?

}
