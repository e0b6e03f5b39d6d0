/*
 * Holds a preferred spatial layer string, which defaults to "mid" when built without arguments.
 */
package io.hce.rtcengine.broker.data

import com.google.gson.annotations.SerializedName

data class SimulcastConfigure(@field:SerializedName("preferredSpatialLayer") val preferredSpatialLayer: String = "mid")
