/*
 * Shows the user's profile pictures in a grid and lets them add, delete or set a main photo. Three
 * view models handle list loading, deletion and set-as-main. Their LiveData results switch a view
 * flipper between the list page and a "photo added" page, and reload the list after any change
 * succeeds. New pictures arrive as camera, gallery or Facebook activity results and go to an
 * UploadPictureController, whose callbacks drive the same page changes. The controllers are built
 * in onViewCreated, before the permission, activity-result, onStart and onStop callbacks that use
 * them.
 */
package net.jalvivia.android.choosephoto.list

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.facebook.CallbackManager
import com.google.android.material.snackbar.Snackbar
import java.io.File
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.choosephoto.AndroidImageFileGateway
import net.jalvivia.android.choosephoto.GetProfilePicturesViewModel
import net.jalvivia.android.choosephoto.compression.FileImageCompressor
import net.jalvivia.android.choosephoto.compression.toCompressionConfiguration
import net.jalvivia.android.choosephoto.list.presentation.ChoosePhotoItem
import net.jalvivia.android.choosephoto.list.presentation.ChoosePhotoState
import net.jalvivia.android.choosephoto.list.view.ChoosePhotoAdapter
import net.jalvivia.android.choosephoto.permissions.PhotoPermissionManager
import net.jalvivia.android.choosephoto.photocontroller.CameraPhotoController
import net.jalvivia.android.choosephoto.photocontroller.PicturesPhotoController
import net.jalvivia.android.choosephoto.setasmainphoto.SetAsMainPhotoViewModel
import net.jalvivia.android.choosephoto.setasmainphoto.presentation.SetAsMainPhotoState
import net.jalvivia.android.choosephoto.upload.UploadListener
import net.jalvivia.android.choosephoto.upload.UploadListenerFactory
import net.jalvivia.android.choosephoto.upload.UploadPictureController
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.deletephoto.DeletePhotoViewModel
import net.jalvivia.android.deletephoto.presentation.DeletePhotoState
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.photo.R
import net.jalvivia.android.photo.databinding.PhotoManagerBinding
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyNeutralStyle
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.ui.GridSpacingDecoration
import net.jalvivia.android.warning.layer.PictureDeleteWarningLayer
import net.jalvivia.android.warning.layer.WarningDialogListener
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The constructor takes arguments, so Android can only recreate this fragment through a
 * FragmentFactory that supplies them.
 */
class ChoosePhotoListFragment(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val executorFactory: ExecutorFactory,
    private val remoteConfig: RemoteConfig,
    viewModelFactory: () -> ViewModelProvider.Factory,
) :
    ViewBindingFragment<PhotoManagerBinding>(PhotoManagerBinding::inflate),
    UploadListener, ChoosePhotoListener, AddPictureListener, WarningDialogListener {

    /**
     * All three view models share one factory producer and are scoped to this fragment, so they
     * outlive configuration changes.
     */
    private val chooseViewModel by viewModels<GetProfilePicturesViewModel>(factoryProducer = viewModelFactory)
    private val deletePhotoViewModel by viewModels<DeletePhotoViewModel>(factoryProducer = viewModelFactory)
    private val setAsMainViewModel by viewModels<SetAsMainPhotoViewModel>(factoryProducer = viewModelFactory)

    /**
     * Set while the PHOTO_ADDED page is held. While it is true, showState leaves the flipper and
     * loading indicator alone.
     */
    private var isTransitioning = false

    private lateinit var uploadPictureController: UploadPictureController
    private lateinit var cameraPictureController: CameraPhotoController
    private lateinit var galleryPictureController: PicturesPhotoController
    private lateinit var callbackManager: CallbackManager

    /**
     * Holds the camera output URI set by openCamera(Uri), or the Facebook result URI. It is saved
     * in the instance state, so a camera result that arrives after recreation can still be
     * uploaded.
     */
    private var imageUri: Uri? = null
    /**
     * The last gallery pick, kept so uploadLibraryPicture can upload it again.
     */
    private var libraryImageUri: Uri? = null

    /**
     * Child fragments restored by the child manager are attached again here, so their listeners
     * are reconnected after recreation as well.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is PictureFragment) {
            childFragment.setChoosePhotoListener(this)
        } else if (childFragment is AddPictureDialogFragment) {
            childFragment.addPictureListener = this
        } else if (childFragment is PictureDeleteWarningLayer) {
            childFragment.warningDialogListener = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on first creation, when there is no saved bundle.
        imageUri = savedInstanceState?.getParcelable("STATE_IMAGE_FILE_URI")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("STATE_IMAGE_FILE_URI", imageUri)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().toolbar.setNavigationOnClickListener {
            router.attachActivity(requireActivity())
        }

        getBinding().list.run {
            val spacingInPixels = resources.getDimensionPixelSize(R.dimen.picture_margin)
            addItemDecoration(
                GridSpacingDecoration(spacingInPixels, resources.getInteger(R.integer.column_count))
            )
        }

        // Loaded replaces the adapter and shows the list. Failed only returns to the list page,
        // which clears any loading indicator.
        chooseViewModel.photos.observe(viewLifecycleOwner) {
            when (it) {
                is ChoosePhotoState.Loaded -> showPictures(it.photoListItems)
                is ChoosePhotoState.Failed -> onListFailed()
            }
        }

        // LastPortraitBlocked shows a warning layer. Confirming it reaches onWarningConfirmed,
        // which opens the add-picture dialog.
        deletePhotoViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is DeletePhotoState.Deleted -> onDeleteSucceeded()
                is DeletePhotoState.LastPortraitBlocked -> showWarningLayer()
                is DeletePhotoState.Failed -> onDeleteFailed()
            }
        }

        setAsMainViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is SetAsMainPhotoState.Succeeded -> onSetAsMainSucceeded()
                is SetAsMainPhotoState.Failed -> onSetAsMainFailed()
            }
        }

        getBinding().button.setOnClickListener { showAddPictureDialog() }

        // Must run before onStart, which calls uploadPictureController.start() on the lateinit
        // field.
        initUploadControllers()

        chooseViewModel.loadProfilePictures()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Each controller returns true only for its own request code (11 or 12). The first match
        // consumes the result, and any other code goes to super.
        when {
            cameraPictureController.handlePermissionResult(requestCode, grantResults) -> Unit
            galleryPictureController.handlePermissionResult(requestCode, grantResults) -> Unit
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The callback manager is checked first, then results other than RESULT_OK go to super, and
     * only OK results are dispatched by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            callbackManager.onActivityResult(requestCode, resultCode, data) ->
                super.onActivityResult(requestCode, resultCode, data)
            resultCode != Activity.RESULT_OK -> super.onActivityResult(requestCode, resultCode, data)
            else -> when (requestCode) {
                CAMERA_REQUEST_ID -> {
                    // The camera intent returns no URI of its own, so the upload uses the one
                    // stored before launch. Without it, nothing is uploaded.
                    val uri = imageUri ?: return
                    uploadPictureController.uploadPicture(uri, PictureOrigin.CAMERA)
                }
                GALLERY_REQUEST_ID -> {
                    val uri = data?.data ?: return
                    // Kept so uploadLibraryPicture can upload the same picture again later.
                    libraryImageUri = uri
                    uploadPictureController.uploadPicture(uri, PictureOrigin.LIBRARY)
                }
                FACEBOOK_REQUEST_ID -> {
                    val uri = data?.getParcelableExtra<Uri>(FACEBOOK_RESULT_EXTRA_URI) ?: return
                    // Stored in imageUri, so it is also saved with the instance state.
                    imageUri = uri
                    uploadPictureController.uploadPicture(uri, PictureOrigin.FACEBOOK)
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The controller is active only between onStart and onStop. It is stopped before
        // super.onStop runs.
        uploadPictureController.start()
    }

    override fun onStop() {
        uploadPictureController.stop()
        super.onStop()
    }

    private fun onSetAsMainSucceeded() {
        // The reload's Loaded state shows the list again.
        chooseViewModel.loadProfilePictures()
    }

    private fun onSetAsMainFailed() {
        // A failure only returns to the list page, which hides the loading indicator shown when
        // the action began.
        showState(CHOOSE_PHOTO_LIST)
    }

    private fun onDeleteSucceeded() {
        chooseViewModel.loadProfilePictures()
    }

    private fun onDeleteFailed() {
        showState(CHOOSE_PHOTO_LIST)
    }

    private fun onListFailed() {
        showState(CHOOSE_PHOTO_LIST)
    }

    private fun initUploadControllers() {
        // Inside run, this is the host activity, which supplies cacheDir and contentResolver. If
        // the fragment has no activity, nothing is assigned.
        activity?.run {
            val permissionManager = PhotoPermissionManager(this@ChoosePhotoListFragment)

            // Compressed output goes to one fixed cache file, with settings from the
            // "upload_photo" remote-config namespace.
            val compressor = FileImageCompressor(
                File(cacheDir, SOURCE_FILE_NAME),
                remoteConfig.forNamespace("upload_photo").toCompressionConfiguration()
            )
            // The gateway gets a background executor service and a separate UI executor.
            val fileGateway = AndroidImageFileGateway(
                this, compressor, contentResolver,
                executorFactory.executorService, executorFactory.createUiExecutor()
            )

            callbackManager = CallbackManager.Factory.create()
            val uploadListener = UploadListenerFactory.create(this@ChoosePhotoListFragment, this@ChoosePhotoListFragment, executorFactory.createUiExecutor())
            // this@run is the activity, not the fragment.
            uploadPictureController = UploadPictureController(uploadListener, this@run, fileGateway, remoteConfig, ORIGIN_VALUE)
            cameraPictureController =
                CameraPhotoController(
                    this@ChoosePhotoListFragment,
                    fileGateway,
                    permissionManager,
                    appTracker,
                    CAMERA_CONTROLLER_REQUEST_ID
                )
            galleryPictureController =
                PicturesPhotoController(
                    this@ChoosePhotoListFragment,
                    appTracker,
                    permissionManager,
                    GALLERY_CONTROLLER_REQUEST_ID
                )
        }
    }

    override fun onUploadStarted() {
        // Loading on the list page also dismisses the add-picture dialog (see showState).
        showState(CHOOSE_PHOTO_LIST, true)
    }

    override fun onWarningConfirmed() {
        showAddPictureDialog()
    }

    override fun onUploadFinished() {
        // The reload runs while PHOTO_ADDED is held. If Loaded arrives after 1 s, the adapter is
        // replaced but the flipper stays put until the 3000 ms timer shows the list.
        showState(PHOTO_ADDED)
        chooseViewModel.loadProfilePictures()
    }

    override fun openCamera() {
        cameraPictureController.onTakePhotoClick()
    }

    override fun onStoragePermissionRequired() {
        galleryPictureController.requestPermission()
    }

    override fun openFacebook() {
        startActivityForResult(router.mainRoutes().mainHelp(), FACEBOOK_REQUEST_ID)
    }

    override fun onDeletePhotoClicked(photoId: String) {
        appTracker.trackEvent("PHOTOS_UPLOAD_Q12018", "DeletePhoto_tap_Q12018", "")
        // Shows loading and dismisses the dialog before the request. The outcome arrives through
        // the deletePhotoViewModel.state observer.
        showState(CHOOSE_PHOTO_LIST, true)
        deletePhotoViewModel.deletePhoto(photoId)
    }

    override fun onSetAsMainPhoto(photoId: String) {
        appTracker.trackEvent("PHOTOS_UPLOAD_Q12018", "SetAsMain_tap_Q12018", "")
        showState(CHOOSE_PHOTO_LIST, true)
        setAsMainViewModel.setAsMainPhoto(photoId)
    }

    override fun openGallery() {
        galleryPictureController.onPicturesClick()
    }

    /**
     * The URI is stored before launch so the CAMERA_REQUEST_ID result can find it. If there is no
     * context or no route, it is stored but nothing starts.
     */
    fun openCamera(imageFileUri: Uri) {
        imageUri = imageFileUri
        context?.run {
            router.storeRoutes().storeDeepLink(this, imageFileUri)?.run {
                startActivityForResult(this, CAMERA_REQUEST_ID)
            }
        }
    }

    fun openGalleryPicker() {
        context?.run {
            router.storeRoutes()
                .storeProduct(
                    this,
                    getString(R.string.myphotos_chooseNewPicture)
                )?.run {
                    startActivityForResult(this, GALLERY_REQUEST_ID)
                }
        }
    }

    /**
     * Does nothing if no gallery picture has been received yet.
     */
    fun uploadLibraryPicture() {
        libraryImageUri?.run {
            uploadPictureController.uploadPicture(this, PictureOrigin.LIBRARY)
        }
    }

    private fun showAddPictureDialog() {
        childFragmentManager.commit {
            // The tag lets showState find and dismiss this dialog.
            add(AddPictureDialogFragment(), ADD_PICTURE_DIALOG_TAG)
        }
    }

    private fun showWarningLayer() {
        childFragmentManager.commit {
            add(PictureDeleteWarningLayer(), null)
        }
        // Clears the loading indicator that onDeletePhotoClicked turned on.
        showState(CHOOSE_PHOTO_LIST)
    }

    override fun showGeneralError() {
        showSnackbar(getString(R.string.general_error))
    }

    override fun showError(message: String) {
        showSnackbar(message)
    }

    fun showSnackbar(message: String) {
        Snackbar
            .make(getBinding().content, message, Snackbar.LENGTH_LONG)
            .applyNeutralStyle()
            .show()
        // Every error also returns to the list page without loading.
        showState(CHOOSE_PHOTO_LIST)
    }

    fun showGalleryRationale(rationalePositiveCallback: () -> Unit) {
        // The callback runs only on OK. There is no negative button, so dismissing the dialog any
        // other way skips it.
        AlertDialog.Builder(context)
            .setTitle(R.string.permission_needed)
            .setPositiveButton(android.R.string.ok) { _, _ -> rationalePositiveCallback.invoke() }
            .create()
            .show()
    }

    fun showCameraRationale(rationalePositiveCallback: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.permission_needed)
            .setPositiveButton(android.R.string.ok) { _, _ -> rationalePositiveCallback.invoke() }
            .create()
            .show()
    }

    /**
     * position is a flipper child index: CHOOSE_PHOTO_LIST (0) or PHOTO_ADDED (1). Async and
     * delayed callbacks can arrive after the fragment is removed, so it returns early when not
     * added.
     */
    fun showState(position: Int, isLoading: Boolean = false) {

        if (!isAdded) {
            return
        }

        // Only the loading list state closes the add-picture dialog. It is closed allowing state
        // loss, so this also works after the state is saved.
        if (position == CHOOSE_PHOTO_LIST && isLoading) {
            val fragment = childFragmentManager.findFragmentByTag(ADD_PICTURE_DIALOG_TAG)

            if (fragment is AddPictureDialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }

        // Prevent showing the list before the PHOTO_ADDED animation has finished
        when (isTransitioning) {
            false -> {
                with(getBinding()) {
                    flipper.displayedChild = position
                    loading.setLoading(isLoading)
                }
            }
            true -> Unit
        }

        // Requesting PHOTO_ADDED shows that page (if no hold is active), then starts a 3000 ms
        // hold. A second request during a hold leaves the page as is but schedules another timer.
        when (position) {
            PHOTO_ADDED -> {
                isTransitioning = true
                // The Handler uses the current thread's looper. The delayed showState call goes
                // through the isAdded check again.
                Handler().postDelayed({
                    isTransitioning = false
                    showState(CHOOSE_PHOTO_LIST)
                }, PHOTO_ADDED_TRANSITION_DURATION)
            }
        }
    }

    fun showPictures(items: List<ChoosePhotoItem>) {
        with(getBinding()) {
            // A new adapter is built on every load. Item clicks open the add dialog or add an
            // untagged PictureFragment, which gets its listener in onAttachFragment.
            list.adapter = ChoosePhotoAdapter(
                items,
                appTracker,
                object : PictureItemListener {
                    override fun onAddClick() {
                        showAddPictureDialog()
                    }

                    override fun onItemClick(pictureId: String, isMainPicture: Boolean) {
                        childFragmentManager.commit {
                            add(PictureFragment.newInstance(pictureId, isMainPicture), null)
                        }
                    }
                }
            )
            subtitle.visibility = View.VISIBLE
        }
        // Ignored while the PHOTO_ADDED hold is active.
        showState(CHOOSE_PHOTO_LIST)
    }

    companion object {
        /**
         * Activity-result codes 32–34 are separate from the permission codes 11 and 12, so the two
         * dispatch paths do not overlap.
         */
        private const val CAMERA_REQUEST_ID = 32
        private const val GALLERY_REQUEST_ID = 33
        private const val FACEBOOK_REQUEST_ID = 34
        private const val CAMERA_CONTROLLER_REQUEST_ID = 11
        private const val GALLERY_CONTROLLER_REQUEST_ID = 12
        /**
         * Flipper child indexes used by showState.
         */
        private const val CHOOSE_PHOTO_LIST = 0
        private const val PHOTO_ADDED = 1
        private const val PHOTO_ADDED_TRANSITION_DURATION = 3000L
        private const val SOURCE_FILE_NAME = "temp.sample.picture"
        private const val ORIGIN_VALUE = "ProfileEdit"
        private const val ADD_PICTURE_DIALOG_TAG = "ADD_PICTURE_DIALOG"
        private const val FACEBOOK_RESULT_EXTRA_URI = "FACEBOOK_RESULT_EXTRA_URI"
    }
}
