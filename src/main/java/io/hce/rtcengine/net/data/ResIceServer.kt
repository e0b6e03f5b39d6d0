/*
 * Data class with a list of URLs and nullable username and credential strings.
 */
package io.hce.rtcengine.net.data

data class ResIceServer(val urls: List<String>, val username: String?, val credential: String?)
