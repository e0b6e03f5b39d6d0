/*
 * Returns system intents rather than app deep links: a store listing view, a camera capture, a
 * gallery pick chooser and an e-mail chooser. The camera and gallery methods check resolveActivity
 * first and return null when no app can handle the action, so callers must cope with a null
 * Intent. packageName and linkHost come from the delegated UriRouter.
 */
package net.jalvivia.android.app.routing

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import net.jalvivia.android.routing.StoreRoutes
import timber.log.Timber

/**
 * Implements [StoreRoutes] with intents for system actions: store page, camera capture, gallery pick and e-mail
 */
class SystemIntentRouter(
    private val base: UriRouter
) : StoreRoutes, UriRouter by base {

    override fun store(context: Context, appId: String?): Intent? {
        // An explicit appId wins; otherwise the router's packageName is used, and the method
        // returns null when both are null.
        val appPackageName: String = appId ?: (packageName ?: return null)
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
        )
    }

    override fun storeDeepLink(context: Context, imageUri: Uri): Intent? {
        val deeplinkIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (deeplinkIntent.resolveActivity(context.packageManager) != null) {
            // EXTRA_OUTPUT asks the camera app to write the full-size picture to imageUri; the
            // three keys that follow request the front camera from apps that read them.
            deeplinkIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            deeplinkIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
            deeplinkIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
            deeplinkIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        } else {
            Timber.tag("DeepLinkUserRouter").d("No camera found")
            return null
        }
        return deeplinkIntent
    }

    override fun storeProduct(context: Context, title: String): Intent? {
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = "image/*"
        }
        return if (intent.resolveActivity(context.packageManager) != null) {
            Intent.createChooser(intent, title)
        } else {
            Timber.tag("DeepLinkUserRouter").d("No gallery found")
            null
        }
    }

    override fun storeShare(
        email: Array<String>,
        subject: String,
        title: String,
        body: String
    ): Intent {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, email)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            // body is a format string filled in order with linkHost, the device model and the
            // Android release, as in "%s / %s / %s".
            val text = String.format(body, linkHost, Build.MODEL, Build.VERSION.RELEASE)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        return Intent.createChooser(intent, title)
    }

    companion object
}
