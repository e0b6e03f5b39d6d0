/*
 * Holds one date together with a list of Member entries. Because of Moshi's class-name convention,
 * Moshi resolves JsonPastParticipantsJsonAdapter for this class.
 */
package net.jalvivia.android.api.xl.models.liverooms

import com.squareup.moshi.JsonClass
import net.jalvivia.android.api.xl.models.apixl.members.Member
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
class JsonPastParticipants(
  val date: OffsetDateTime,
  val participants: List<Member>
) {

  /**
   * Two instances are equal when both date and participants are equal. List equality is decided
   * element by element.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is JsonPastParticipants) return false

    if (date != other.date) return false
    if (participants != other.participants) return false

    return true
  }

  /**
   * Combines the two field hashes with a multiplier of 31, which keeps hashCode consistent with
   * equals. For example, hashes 2 and 5 give 31*2+5 = 67.
   */
  override fun hashCode(): Int {
    var result = date.hashCode()
    result = 31 * result + participants.hashCode()
    return result
  }

  override fun toString(): String =
      "JsonPastParticipants(date=$date, participants=$participants)"

}
