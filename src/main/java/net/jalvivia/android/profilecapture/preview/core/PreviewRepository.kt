/*
 * Returns the preview member synchronously, or throws GetPreviewMemberException when it cannot.
 */
package net.jalvivia.android.profilecapture.preview.core

interface PreviewRepository {
    @Throws(GetPreviewMemberException::class)
    fun execute(): MemberLite
}
