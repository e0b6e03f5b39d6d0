/*
 * Lets the user pick a photo from their Facebook albums and returns its Uri to the calling
 * activity. onCreate builds the view model and observes its album state. It then loads albums at
 * once if the current token is unexpired and has user_photos, or else starts a login that asks for
 * that permission. Login results reach onSuccess, onCancel or onError through callbackManager.
 * Album pages report the chosen photo through onPhotoSelected, which ends with RESULT_OK. Cancel,
 * login error and album error end with RESULT_CANCELED.
 */
package net.jalvivia.android.choosephoto.facebook

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.LiveData
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import net.jalvivia.android.api.xl.services.ApiServiceProvider
import net.jalvivia.android.app.screen.activities.base.BaseActivity
import net.jalvivia.android.choosephoto.facebook.core.MeInteractor
import net.jalvivia.android.choosephoto.facebook.presentation.AlbumArgs
import net.jalvivia.android.choosephoto.facebook.presentation.AlbumState
import net.jalvivia.android.choosephoto.facebook.view.FacebookAlbumPagerAdapter
import net.jalvivia.android.common.activity.applySessionOriginFromInjection
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.photo.PhotoStrings
import net.jalvivia.android.photo.databinding.PhotoPagerBinding
import timber.log.Timber

class ChooseFacebookPhotoActivity : BaseActivity(), FacebookPhotoSelectionListener, FacebookCallback<LoginResult> {
    lateinit var binding: PhotoPagerBinding
    lateinit var facebookStatePagerAdapter: FacebookAlbumPagerAdapter
    lateinit var meInteractor: MeInteractor
    lateinit var liveData: LiveData<AlbumState>

    /**
     * Created once per activity; onActivityResult passes it the login result, and it dispatches
     * that result to the callbacks registered in launchFacebookLogin.
     */
    private val callbackManager = CallbackManager.Factory.create()

    @SuppressLint("StringFormatInvalid")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.applySessionOriginFromInjection(DependencyRegistry)

        binding = PhotoPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.run {
            setTitle(PhotoStrings.facebookTitleFacebook)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeButtonEnabled(true)
        }

        // The subtitle text is set up front; onSuccess makes it visible when user_photos is
        // declined, and showPhotos hides it again.
        binding.subtitle.text = String.format(getString(PhotoStrings.facebookPhotoImport_error_text), getString(PhotoStrings.original))

        // ViewModel
        FacebookAlbumViewModel(
            DependencyRegistry.get(ExecutorFactory::class.java),
            ApiServiceProvider.facebookService
        ).also {
            meInteractor = it.photoLoader
            liveData = it.state
            // With this activity as owner, states arrive only while it is active, and the observer
            // is dropped when it is destroyed.
            liveData.observe(this) { onStateChanged(it) }
        }

        // This must come after the view model block, because meInteractor is only initialised
        // there.
        if (hasUserPhotosPermission())
            meInteractor.load()
        else
            launchFacebookLogin()

        // The same button retries the login after user_photos was refused.
        binding.button.setOnClickListener(::onLoginButtonClicked)

    }

    override fun onPhotoSelected(uri: Uri) {
        val intent = Intent().putExtra(FACEBOOK_RESULT_EXTRA_URI, uri)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun onLoginButtonClicked(v: View) {
        launchFacebookLogin()
    }

    override fun onSuccess(result: LoginResult?) {
        // A null result or token leaves permissions null, so loading goes ahead.
        val permissions: Set<String>? = result?.accessToken?.declinedPermissions
        if (permissions != null && permissions.contains("user_photos")) {
            // user_photos was declined: show the error text and the login button.
            binding.pager.visibility = View.GONE
            binding.title.visibility = View.GONE
            binding.subtitle.visibility = View.VISIBLE
            binding.button.visibility = View.VISIBLE
        } else
            meInteractor.load()
    }

    /**
     * Cancelling the login leaves the picker instead of showing the retry button.
     */
    override fun onCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onError(exception: FacebookException) {
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun launchFacebookLogin() {
        // This registers again on every launch, including retries from the button, each time
        // pointing the callback at this activity.
        LoginManager.getInstance().registerCallback(callbackManager, this)
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("user_photos"))
    }

    private fun onStateChanged(state: AlbumState) {
        when (state) {
            is AlbumState.AlbumError -> showAlbumError()
            is AlbumState.Loaded -> showPhotos(state.albums)
            is AlbumState.NoPhotos -> showNoPhotos()
        }
    }

    private fun showAlbumError() {
        Timber.tag("FacebookUploadPhoto").d("Facebook album error")
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * A new adapter is made for each Loaded state, so a repeated Loaded replaces the pages rather
     * than adding to the old adapter.
     */
    private fun showPhotos(albums: List<AlbumArgs>) {
        facebookStatePagerAdapter = FacebookAlbumPagerAdapter(this, supportFragmentManager)
        binding.pager.adapter = facebookStatePagerAdapter
        facebookStatePagerAdapter.addAlbums(albums)
        binding.tabStrip.visibility = View.VISIBLE
        // After a refusal and an accepted retry, the pages take the place of the refusal.
        binding.pager.visibility = View.VISIBLE
        binding.subtitle.visibility = View.GONE
        binding.button.visibility = View.GONE
    }

    /**
     * Only the title and pager change; the tab strip, subtitle and button keep their current
     * visibility.
     */
    private fun showNoPhotos() {
        binding.title.visibility = View.VISIBLE
        binding.pager.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * An absent token counts as no permission.
     */
    private fun hasUserPhotosPermission(): Boolean =
        AccessToken.getCurrentAccessToken()?.run {
            !isExpired && !declinedPermissions.contains("user_photos")
        } ?: false

    companion object {
        /**
         * Key under which onPhotoSelected puts the chosen Uri in the result Intent.
         */
        const val FACEBOOK_RESULT_EXTRA_URI = "FACEBOOK_RESULT_EXTRA_URI"
    }
}
