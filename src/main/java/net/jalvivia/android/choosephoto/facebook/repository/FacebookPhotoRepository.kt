package net.jalvivia.android.choosephoto.facebook.repository

import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.FacebookException
import com.facebook.GraphRequest
import java.io.File
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPictureSize
import net.jalvivia.android.api.xl.services.FacebookService
import net.jalvivia.android.choosephoto.facebook.presentation.AlbumArgs
import org.json.JSONArray
import org.json.JSONObject

/**
 * The signed-in member's albums and photos, read from the Graph API with the current access token;
 * a picked photo is downloaded at its widest size through the Facebook service.
 */
class FacebookPhotoRepository(private val facebookService: FacebookService) {

    fun getAlbums(): List<AlbumArgs> =
        graph("me/albums", "id,name").map { AlbumArgs(it.getString("id"), it.getString("name")) }

    fun getPictures(albumId: String): List<FacebookPicture> =
        graph("$albumId/photos", "picture,images").map { photo ->
            val images = photo.optJSONArray("images") ?: JSONArray()
            FacebookPicture(
                photo.optString("picture"),
                (0 until images.length()).map { images.getJSONObject(it) }
                    .map { FacebookPictureSize(it.getInt("width"), it.getString("source")) }.toMutableList()
            )
        }

    fun download(picture: FacebookPicture): File =
        facebookService.downloadFile(picture.sizes.maxByOrNull { it.width }?.url ?: picture.url.orEmpty())

    private fun graph(path: String, fields: String): List<JSONObject> {
        val response = GraphRequest(AccessToken.getCurrentAccessToken(), path, Bundle().apply { putString("fields", fields) })
            .executeAndWait()
        response.error?.let { throw FacebookException(it.errorMessage) }
        val data = response.jsonObject!!.getJSONArray("data")
        return (0 until data.length()).map { data.getJSONObject(it) }
    }
}
