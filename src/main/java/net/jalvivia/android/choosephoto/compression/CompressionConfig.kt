/*
 * Builds the image compression settings from the values a ConfigReader returns; file sizes are
 * multiplied by 1024 and the JPEG fraction becomes a percentage, and any missing key throws
 * IllegalArgumentException.
 */
package net.jalvivia.android.choosephoto.compression

import net.jalvivia.remoteconfig.ConfigReader

/**
 * Converts a ConfigReader object into a data class object containing the values used for image compression.
 */
fun ConfigReader.toCompressionConfiguration() : ImageCompressor2.Configuration{

    val maxFileSize = getInt("max_filesize")?.times(1024)
        ?: throw IllegalArgumentException("max_filesize is missing from configuration")

    val thresholdFileSize = getInt("threshold_filesize")?.times(1024)
        ?: throw IllegalArgumentException("threshold_file_size is missing from configuration")

    val maxDefinition = getInt("max_definition")
        ?: throw IllegalArgumentException("max_definition is missing from configuration")

    // 0.85 becomes 85, and toInt truncates, so 0.857 also gives 85.
    val compression = getFloat("jpeg_compression")?.let{(it * 100).toInt()}
        ?: throw IllegalArgumentException("jpeg_compression is missing from configuration")

    return ImageCompressor2.Configuration(maxFileSize, thresholdFileSize, maxDefinition, compression)
}
