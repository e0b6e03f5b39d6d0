/*
 * Lets the user pick a profile photo from a camera, gallery or Facebook source, sends it through a
 * crop activity, and uploads it with UploadPictureService while a view flipper shows progress
 * pages. When the view is created, a stored UploadState.Success restores the uploaded picture.
 * Otherwise GetPreviewMemberViewModel loads a preview, which shows either the member's picture or
 * a placeholder, and only the placeholder path begins observing upload states. Each source button
 * asks for a permission and then launches an activity for result, and that result feeds the crop
 * activity, whose own result goes to GetPhotoFileViewModel.uploadPhoto. A broadcast receiver,
 * registered from onStart to onStop, reacts to upload start, finish and error by switching pages,
 * tracking, clearing the member cache and closing.
 */
package net.jalvivia.android.profilecapture.photo

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.IOException
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.app.cache.Cache
import net.jalvivia.android.choosephoto.service.UploadPictureService
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.fragment.requestPermissionForResult
import net.jalvivia.android.photo.upload.PhotoUriFactory
import net.jalvivia.android.photo.upload.presentation.GetPhotoFileViewModel
import net.jalvivia.android.photo.upload.presentation.UploadState
import net.jalvivia.android.profilecapture.R
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureActivityBinding
import net.jalvivia.android.profilecapture.preview.presentation.PreviewState
import net.jalvivia.android.profilecapture.preview.presentation.GetPreviewMemberViewModel
import net.jalvivia.android.profilecapture.profile.presentation.ProfileState
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyNeutralStyle
import net.jalvivia.android.tracker.CampaignEventTrackable
import timber.log.Timber

/**
 * viewModelFactory is a function, not a factory instance; each viewModels delegate below calls it
 * the first time its model is read.
 */
class UploadPhotoFragment(
    private val campaignTracker: CampaignEventTrackable,
    private val router: AppRouter,
    private val memberCache: Cache<Members>,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<ProfileCaptureActivityBinding>(ProfileCaptureActivityBinding::inflate),
    NavigableScreen,
    NavigationListenerHolder {

    /**
     * Must be assigned before a finish broadcast arrives or cancel is clicked, since both read it
     * and an unset lateinit throws UninitializedPropertyAccessException.
     */
    override lateinit var navigationListener: NavigationListener

    override val screenName = "photo"
    /**
     * Holds the target uri created by takePicture; the REQUEST_TAKE_PICTURE result reads this
     * field instead of the result intent, so it is saved in onSaveInstanceState and restored in
     * onViewCreated.
     */
    private var photoUri: Uri? = null

    /**
     * Throws IllegalArgumentException on first access if the arguments lack ARG_PROFILE.
     */
    private val profileArgs: ProfileState.LoadedProfile by lazy {
        requireNotNull(arguments?.getParcelable<ProfileState.LoadedProfile>(ARG_PROFILE))
    }

    private val uploadViewModel by viewModels<GetPhotoFileViewModel> { viewModelFactory() }
    private val previewViewModel by viewModels<GetPreviewMemberViewModel> { viewModelFactory() }

    /**
     * Picks the illustration from the profile, e.g. isMan false gives the woman drawable; it
     * serves both as the static placeholder and as Glide's loading image.
     */
    private val placeholderResId by lazy {
        if (profileArgs.isMan) {
            R.drawable.illustration_profile_pic_upload_man
        } else {
            R.drawable.illustration_profile_pic_upload_woman
        }
    }

    /**
     * Flipper pages used across the fragment: 0 while uploading, 1 for the placeholder, 2 once a
     * picture is shown, 3 after an upload error.
     */
    private val uploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_UPLOAD_FINISH -> {
                    memberCache.clear()
                    navigationListener.onClose()
                    setFlipperPage(2)
                }
                ACTION_UPLOAD_START -> {
                    campaignTracker.trackCampaignEvent()
                    setFlipperPage(0)
                }
                UPLOAD_ERROR -> {
                    val message = getString(R.string.upload_photo_failed)
                    showSnackbar(message)
                    setFlipperPage(3)
                }
            }
        }
    }

    /**
     * A Success both shows the file and starts the upload service; an Error only shows its text;
     * any other state does nothing here.
     */
    private fun onUploadState(state: UploadState) {
        when (state) {
            is UploadState.Success ->
                showUploadedPicture(state)
            is UploadState.Error ->
                showSnackbar(state.text)
        }
    }

    /**
     * Every non-Success preview state, loading or failure alike, falls back to the placeholder.
     */
    private fun onPreviewState(state: PreviewState) {
        when (state) {
            is PreviewState.Success ->
                showPreview(state.picture)
            else ->
                showPlaceholder()
        }
    }

    /**
     * If the grant instead arrives through onRequestPermissionsResult, REQUEST_PERMISSION_FACEBOOK
     * routes to the same loadFacebookPicture call there.
     */
    private fun onFacebookClick(view: View) {
        requestPermissionForResult(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            REQUEST_PERMISSION_FACEBOOK,
            R.string.permission_storage_message,
        ) {
            loadFacebookPicture()
        }
    }

    private fun onTakePictureClick(view: View) {
        requestPermissionForResult(
            Manifest.permission.CAMERA,
            REQUEST_PERMISSION_CAMERA,
            R.string.permission_storage_message,
        ) {
            takePicture()
        }
    }

    private fun onGalleryClick(view: View) {
        requestPermissionForResult(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            REQUEST_PERMISSION_PHOTO_PICKER,
            R.string.permission_storage_message,
        ) {
            loadGalleryPicture()
        }
    }

    /**
     * Acts only when the latest upload state is Success; a null or Error state makes the click a
     * no-op.
     */
    private fun onConfirmClick(view: View) {
        uploadViewModel.liveData.value
            ?.let { it as? UploadState.Success }
            ?.let { startUploadService(it.photoFile, it.pictureOrigin) }
    }

    private fun onCancelClick(view: View) {
        navigationListener.onClose()
    }

    private fun showSnackbar(text: String) {
        Snackbar.make(getBinding().roundedAvatar, text, Snackbar.LENGTH_LONG).applyNeutralStyle().show()
    }

    /**
     * A null path goes to showPlaceholder (page 1); otherwise Glide loads the path into the avatar
     * and page 2 is shown. Either way the flipper ends visible.
     */
    private fun showPreview(photoPath: String?) {
        if (photoPath == null) {
            showPlaceholder()
        } else {
            Glide.with(this)
                .load(photoPath)
                .placeholder(placeholderResId)
                .into(getBinding().avatarImage)

            setFlipperPage(2)
        }
        getBinding().viewFlipper.isVisible = true
    }

    /**
     * The local photoUri shadows the field, so the camera target kept in the field is left
     * unchanged.
     */
    private fun showUploadedPicture(state: UploadState.Success) {
        val photoUri = Uri.fromFile(state.photoFile)
        getBinding().avatarImage.setImageURI(photoUri)
        startUploadService(state.photoFile, state.pictureOrigin)
    }

    private fun setFlipperPage(page: Int) {
        if (getBinding().viewFlipper.displayedChild != page) {
            getBinding().viewFlipper.displayedChild = page
        }
    }

    private fun showPlaceholder() {
        getBinding().avatarImage.setImageResource(placeholderResId)
        getBinding().viewFlipper.isVisible = true
        setFlipperPage(1)

        // Upload states are observed only from the placeholder path. A single observer tied to
        // viewLifecycleOwner is added per view.
        if (!uploadViewModel.liveData.hasObservers()) {
            uploadViewModel.liveData.observe(viewLifecycleOwner) { state ->
                onUploadState(state)
            }
        }
    }

    /**
     * Cancelled or failed results are dropped for every request code, the crop result included.
     * Camera results take the stored field, gallery results take data.data, and Facebook results
     * take a parcelable extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQUEST_TAKE_PICTURE -> startCropActivity(photoUri, PictureOrigin.CAMERA)
            REQUEST_GALLERY_PICTURE -> startCropActivity(data?.data, PictureOrigin.LIBRARY)
            REQUEST_FACEBOOK_PICTURE -> startCropActivity(data?.getParcelableExtra(FACEBOOK_RESULT_EXTRA_URI), PictureOrigin.FACEBOOK)
            REQUEST_PERMISSION_CROP -> handleCropResult(data)
        }
    }

    /**
     * A null uri is only logged and the flow stops; otherwise the crop result returns under
     * REQUEST_PERMISSION_CROP and is handled by handleCropResult.
     */
    private fun startCropActivity(uri: Uri?, pictureOrigin: PictureOrigin) {
        if (uri == null) {
            Timber.w("Cannot upload photo: data not provided in the intent")
        } else {
            val intentCropPhoto = router.mainRoutes().mainDeepLink(uri, pictureOrigin.value)
            startActivityForResult(intentCropPhoto, REQUEST_PERMISSION_CROP)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only the first result is checked; an empty array yields null, which is not
        // PERMISSION_GRANTED, so nothing runs.
        if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) return

        when (requestCode) {
            REQUEST_PERMISSION_CAMERA -> takePicture()
            REQUEST_PERMISSION_PHOTO_PICKER -> loadGalleryPicture()
            REQUEST_PERMISSION_FACEBOOK -> loadFacebookPicture()
        }
    }

    /**
     * Keeps the camera target so a camera result delivered after recreation can still be cropped.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_PHOTO_URI, photoUri)
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver;
            // broadcasts sent while the fragment is stopped are missed.
            ContextCompat.registerReceiver(it, uploadReceiver, IntentFilter().apply {
                addAction(ACTION_UPLOAD_FINISH)
                addAction(ACTION_UPLOAD_START)
                addAction(UPLOAD_ERROR)
            }, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onStop() {
        // Must pair with the onStart registration, since unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity?.unregisterReceiver(uploadReceiver)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI)
        }

        getBinding().firstButton.setOnClickListener(::onFacebookClick)
        getBinding().secondButton.setOnClickListener(::onTakePictureClick)
        getBinding().thirdButton.setOnClickListener(::onGalleryClick)

        getBinding().actionButton.setOnClickListener(::onConfirmClick)
        getBinding().fourthButton.setOnClickListener(::onCancelClick)

        // The fragment-scoped view model survives view recreation, so a finished upload is redrawn
        // on page 2 without fetching the preview again or attaching the upload observer.
        val prevUploadState = uploadViewModel.liveData.value

        if (prevUploadState is UploadState.Success) {
            val photoUri = Uri.fromFile(prevUploadState.photoFile)
            getBinding().avatarImage.setImageURI(photoUri)
            getBinding().viewFlipper.isVisible = true
            setFlipperPage(2)
        } else {
            previewViewModel.liveData.observe(viewLifecycleOwner) { state ->
                onPreviewState(state)
            }

            // The observer is attached before the fetch so the result is delivered to
            // onPreviewState.
            previewViewModel.getPreviewMember()
        }
    }

    private fun startUploadService(photoFile: File, pictureOrigin: PictureOrigin) {
        Intent(context, UploadPictureService::class.java).apply {
            putExtra(FEATURE_NAME_KEY, PROFILE_CAPTURE)
            putExtra(PICTURE_FILE_KEY, photoFile)
            putExtra(PICTURE_TYPE_KEY, PictureType.PORTRAIT)
            putExtra(PICTURE_ORIGIN_KEY, pictureOrigin)
        }.also {
            // When the fragment is detached, activity is null and no service is started.
            activity?.startService(it)
        }
    }

    /**
     * The outcome arrives later as an UploadState on liveData, which reaches onUploadState only if
     * showPlaceholder has attached the observer.
     */
    private fun uploadPicture(pictureUri: Uri?, pictureOrigin: PictureOrigin) {
        uploadViewModel.uploadPhoto(pictureUri, pictureOrigin)
    }

    private fun loadGalleryPicture() {
        // Returns quietly when detached; a null intent from the router also launches nothing.
        val context = context ?: return
        val message = getString(R.string.myphotos_chooseNewPicture)
        val intent = router.storeRoutes().storeProduct(context, message)

        intent?.let {
            startActivityForResult(it, REQUEST_GALLERY_PICTURE)
        }
    }

    private fun loadFacebookPicture() {
        val intentPhotoPicker = router.mainRoutes().mainHelp()
        startActivityForResult(intentPhotoPicker, REQUEST_FACEBOOK_PICTURE)
    }

    private fun takePicture() {
        val context = context ?: return
        try {
            // May throw IOException, which the catch below logs without starting the camera.
            val photoUri = PhotoUriFactory.createPhotoUri(context)

            if (photoUri != null) {
                val intentStoreCamera = router.storeRoutes().storeDeepLink(context, photoUri)

                intentStoreCamera?.let {
                    startActivityForResult(it, REQUEST_TAKE_PICTURE)
                }
            }

            // Assigned even when null, which clears any earlier target; the camera result arrives
            // asynchronously, after this assignment.
            this.photoUri = photoUri
        } catch (ex: IOException) {
            Timber.e(ex, "Cannot create temporary file")
        }
    }

    private fun handleCropResult(result: Intent?) {
        if (result != null) {
            val pictureUri = result.getParcelableExtra<Uri>(PICTURE_URI_KEY)
            // The cast throws if the extra is missing or holds another type.
            val pictureOrigin = result.getSerializableExtra(EXTRA_IMAGE_ORIGIN) as PictureOrigin

            uploadPicture(pictureUri, pictureOrigin)
        } else {
            Timber.tag("ProfileCaptureActivity").w("There is no data from photo cropping result")
        }
    }

    /**
     * Permission codes and activity-result codes come back through different callbacks, so each
     * group is matched only inside its own callback.
     */
    companion object {

        private const val KEY_PHOTO_URI = "PhotoUri"
        private const val ARG_PROFILE = "profile"

        // Permission request codes
        private const val REQUEST_PERMISSION_CAMERA = 11
        private const val REQUEST_PERMISSION_PHOTO_PICKER = 12
        private const val REQUEST_PERMISSION_FACEBOOK = 15

        // Activity result request codes
        private const val REQUEST_TAKE_PICTURE = 10
        private const val REQUEST_GALLERY_PICTURE = 11
        private const val REQUEST_FACEBOOK_PICTURE = 12
        private const val REQUEST_PERMISSION_CROP = 23

        private const val FACEBOOK_RESULT_EXTRA_URI = "FACEBOOK_RESULT_EXTRA_URI"
        private const val PICTURE_URI_KEY = "profile_capture.crop.extras.result_picture_uri"
        private const val EXTRA_IMAGE_ORIGIN = "profile_capture.crop.extras.result_picture_origin"

        /**
         * The receiver matches these action strings exactly.
         */
        private const val ACTION_UPLOAD_FINISH = "CameraPictureController.ACTION_UPLOAD_FINISH"
        private const val ACTION_UPLOAD_START = "CameraPictureController.UPLOAD_START"
        private const val UPLOAD_ERROR = "CameraPictureController.UPLOAD_ERROR"

        /**
         * Extras attached to the UploadPictureService intent in startUploadService.
         */
        private const val FEATURE_NAME_KEY = "feature_name"
        private const val PICTURE_FILE_KEY = "picture_file"
        private const val PICTURE_TYPE_KEY = "picture_type"
        private const val PICTURE_ORIGIN_KEY = "picture_origin"
        private const val PROFILE_CAPTURE = "ProfileCapture"
    }
}
