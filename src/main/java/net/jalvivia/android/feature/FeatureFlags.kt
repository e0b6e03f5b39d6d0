/*
 * Lists the default of each named feature flag, every one false.
 */
package net.jalvivia.android.feature

object FeatureFlags {

val defaults: Map<String, Boolean> = listOf(
  "ice_cube_animation",
  "internal_opv_from_list",
  "live_room_participants",
).map { it to false }.toMap()
}
