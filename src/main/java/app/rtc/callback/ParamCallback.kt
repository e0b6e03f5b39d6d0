package app.rtc.callback

/**
 * Implementers get an integer index plus a Double value, through either of two separate entry
 * points.
 */
interface ParamCallback {
    fun applyPrimary(i: Int, f: Double)
    fun applySecondary(j: Int, f: Double)
}
