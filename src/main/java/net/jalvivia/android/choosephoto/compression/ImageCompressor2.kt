/*
 * Contract for turning an image file into a possibly compressed file, with its limits.
 */
package net.jalvivia.android.choosephoto.compression

import java.io.File
import java.io.IOException

interface ImageCompressor2 {


    data class Configuration(val maxFileSize : Int, val thresholdFileSize : Int, val maxDefinition : Int, val compression : Int)

    @Throws(IOException::class)
    fun compress(source: File): File?
}
