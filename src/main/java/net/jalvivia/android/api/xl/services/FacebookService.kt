package net.jalvivia.android.api.xl.services

import java.io.File

/**
 * Fetches the member's pictures from the social network into local files.
 */
interface FacebookService {
    fun downloadFile(url: String): File
}
