/*
 * Base class that gives each engine a settable, nullable DataListener.
 */
package io.hce.rtcengine

abstract class EngineBase {
    var listener: DataListener? = null
}
