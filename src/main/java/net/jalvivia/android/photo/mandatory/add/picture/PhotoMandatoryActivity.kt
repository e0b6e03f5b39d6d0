/*
 * Runs the mandatory-picture screen and moves a picture from its source through to upload. A tap
 * opens AddPictureDialogFragment, and its callbacks ask for a permission and then launch a picker
 * for a result. The returned URI is sent to the activity from mainDeepLink, and that activity's
 * result URI and PictureOrigin go to GetPhotoFileViewModel. A Success state posted into the view
 * model's LiveData starts UploadPictureService. Broadcasts with the three CameraPictureController
 * actions, handled only between onStart and onStop, then show progress, report failure, or clear
 * the member cache and replace the task with the redirect stack.
 */
package net.jalvivia.android.photo.mandatory.add.picture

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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.IOException
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.api.xl.models.enums.PictureType
import net.jalvivia.android.app.cache.Cache
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.choosephoto.compression.FileImageCompressor
import net.jalvivia.android.choosephoto.compression.toCompressionConfiguration
import net.jalvivia.android.choosephoto.service.UploadPictureService
import net.jalvivia.android.common.activity.buildIntentStack
import net.jalvivia.android.common.activity.requestPermissionOrRun
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.photo.mandatory.add.picture.databinding.AddPictureBinding
import net.jalvivia.android.photo.upload.PhotoUriFactory
import net.jalvivia.android.photo.upload.core.GetPhotoFileInteractor
import net.jalvivia.android.photo.upload.presentation.GetPhotoFileViewModel
import net.jalvivia.android.photo.upload.presentation.PhotoUploadViewAdapter
import net.jalvivia.android.photo.upload.presentation.UploadState
import net.jalvivia.android.photo.upload.repository.ImageFileChecker
import net.jalvivia.android.photo.upload.repository.PhotoFileRepository
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.snackbar.applyNeutralStyle
import net.jalvivia.remoteconfig.RemoteConfig
import timber.log.Timber

class PhotoMandatoryActivity : AppCompatActivity(), AddPictureListener {

    /**
     * Holds the URI the camera writes to, because the camera result is matched only by request
     * code and its URI is read back from this field in onActivityResult.
     */
    private var pictureUri: Uri? = null
    private lateinit var binding: AddPictureBinding
    private lateinit var brandResources: BrandResources
    private lateinit var router: AppRouter
    private lateinit var executorFactory: ExecutorFactory
    private lateinit var memberCache: Cache<Members>
    private lateinit var getPhotoFileViewModel: GetPhotoFileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddPictureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Every lateinit field is resolved from the registry here, before onStart attaches the
        // click listeners that read them.
        with(DependencyRegistry) {
            router = get(AppRouter::class.java)
            brandResources = get(BrandResources::class.java)
            executorFactory = get(ExecutorFactory::class.java)
            memberCache = get(CacheProvider::class.java).cacheFor(Members::class.java)
            // The MutableLiveData is the receiver of with. Its postValue is handed to the view
            // adapter so states can be posted from the IO context, and the same object becomes the
            // view model's LiveData that is observed below.
            getPhotoFileViewModel = with(MutableLiveData<UploadState>()) {
                // Compressed files are written under a subfolder of the cache directory, using
                // settings read from the upload_photo remote config namespace.
                val compressor = FileImageCompressor(
                    dir = File(cacheDir, "temp.jalvivia.picture"),
                    configuration = get(RemoteConfig::class.java).forNamespace("upload_photo")
                        .toCompressionConfiguration()
                )
                val repository = PhotoFileRepository(
                    imageCompressor = compressor,
                    fileChecker = ImageFileChecker(),
                    remoteConfig = get(RemoteConfig::class.java)
                )
                val viewAdapter = PhotoUploadViewAdapter(::postValue, resources)
                GetPhotoFileViewModel(this, GetPhotoFileInteractor(repository, viewAdapter), executorFactory.ioContext)
            }
        }
        // Observed with this activity as owner, so states are delivered only while it is at least
        // started.
        getPhotoFileViewModel.liveData.observe(this, ::handleUploadState)
        binding.title.text = getString(R.string.add_picture_title, brandResources.name)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is checked, so an empty or denied result leaves the screen
        // unchanged.
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                REQUEST_CODE_SELECT_PICTURE_CAMERA -> takePicture()
                REQUEST_CODE_SELECT_PICTURE_GALLERY -> loadGalleryPicture()
                REQUEST_CODE_SELECT_PICTURE_FACEBOOK -> loadFacebookPicture()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered on every start and removed on every stop, so upload
        // broadcasts that arrive while the activity is stopped are not handled.
        val receiverIntentFilter = IntentFilter().apply {
            addAction("CameraPictureController.ACTION_UPLOAD_FINISH")
            addAction("CameraPictureController.UPLOAD_START")
            addAction("CameraPictureController.UPLOAD_ERROR")
        }
        // RECEIVER_NOT_EXPORTED keeps broadcasts sent by other apps out of this receiver.
        ContextCompat.registerReceiver(this, uploadReceiver, receiverIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        binding.firstImage.setOnClickListener(::showInfoFragment)
        binding.button.setOnClickListener(::showAddPictureDialog)
        binding.secondButton.setOnClickListener(::openAccountSettings)
    }

    override fun onStop() {
        unregisterReceiver(uploadReceiver)
        super.onStop()
    }

    /**
     * If a permission request is made with this code, onRequestPermissionsResult runs takePicture
     * once CAMERA is granted.
     */
    override fun onCameraClick() {
        requestPermissionOrRun(
            permissionName = Manifest.permission.CAMERA,
            requestCode = REQUEST_CODE_SELECT_PICTURE_CAMERA,
            rationaleStringRes = R.string.permission_rationale,
            action = ::takePicture
        )
    }

    /**
     * Gallery and Facebook both need READ_EXTERNAL_STORAGE but use separate codes, so a granted
     * result resumes the right picker.
     */
    override fun onGalleryClick() {
        requestPermissionOrRun(
            permissionName = Manifest.permission.READ_EXTERNAL_STORAGE,
            requestCode = REQUEST_CODE_SELECT_PICTURE_GALLERY,
            rationaleStringRes = R.string.permission_rationale,
            action = ::loadGalleryPicture
        )
    }

    override fun onFacebookClick() {
        requestPermissionOrRun(
            permissionName = Manifest.permission.READ_EXTERNAL_STORAGE,
            requestCode = REQUEST_CODE_SELECT_PICTURE_FACEBOOK,
            rationaleStringRes = R.string.permission_rationale,
            action = ::loadFacebookPicture
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, including a cancelled picker, is dropped before
        // dispatch.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // The camera URI comes from pictureUri, while the library and Facebook pickers return
            // theirs in the result intent. All three go through uploadPickedPhoto, whose launched
            // activity comes back as REQUEST_CODE_OF_APP.
            CAMERA_PICTURE_REQUEST_CODE -> uploadPickedPhoto(pictureUri, PictureOrigin.CAMERA)
            LIBRARY_PICTURE_REQUEST_CODE -> uploadPickedPhoto(data?.data, PictureOrigin.LIBRARY)
            FACEBOOK_ACTIVITY_REQUEST_CODE ->
                uploadPickedPhoto(data?.getParcelableExtra<Uri>("FACEBOOK_RESULT_EXTRA_URI"), PictureOrigin.FACEBOOK)
            REQUEST_CODE_OF_APP -> handleCropResult(data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private val uploadReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "CameraPictureController.UPLOAD_START" -> showProgress()
                "CameraPictureController.ACTION_UPLOAD_FINISH" -> {
                    // The cached Members are cleared before redirecting, so the stack started next
                    // does not read members cached before the new picture.
                    memberCache.clear()
                    redirectAfterUpload()
                }
                "CameraPictureController.UPLOAD_ERROR" -> showUploadFailure()
            }
        }
    }

    private fun showInfoFragment(view: View) {
        // Added without a tag, so each tap adds another instance.
        supportFragmentManager.beginTransaction()
            .add(PictureInfoFragment(), null)
            .commit()
    }

    private fun showAddPictureDialog(view: View) {
        // A new dialog is built on every tap and gets this activity as its listener before the
        // transaction commits.
        AddPictureDialogFragment()
            .apply { setPictureListener(this@PhotoMandatoryActivity) }
            .let { suppportFragment ->
                supportFragmentManager.beginTransaction()
                    .add(suppportFragment, null)
                    .commit()
            }
    }

    private fun openAccountSettings(view: View) {
        router.account.accountSettings().let { startActivity(it) }
    }

    /**
     * Starts the redirect intents in a new task and finishes this activity.
     *
     * @see redirectAfterUpload
     */
    fun startRedirectActivities() {
        // Home is the base of the stack, and the optional redirect extra goes on top of it. If the
        // extra is absent, buildIntentStack receives null.
        buildIntentStack(
            base = router.homeRoutes().home(),
            intent = intent.getParcelableExtra<Intent>("net.jalvivia.android.intent.extra.redirect")
        ).apply {
            // Each intent gets NEW_TASK with CLEAR_TASK and CLEAR_TOP, so the started stack
            // replaces the current task rather than sitting above this screen.
            forEach {
                it.apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
        }.let {
            startActivities(it)
            finish()
        }
    }

    private fun handleUploadState(state: UploadState) {
        // Only Success and Error are acted on; any other UploadState is ignored.
        when (state) {
            is UploadState.Success -> handleUploadSuccess(state)
            is UploadState.Error -> showSnackbar(state.text)
        }
    }

    fun handleUploadSuccess(state: UploadState.Success) {
        // The file and origin come from the view model after its interactor and repository have
        // prepared the picked picture.
        uploadPicture(state.photoFile, state.pictureOrigin)
    }

    fun handleCropResult(intent: Intent?) {
        // A null intent means the REQUEST_CODE_OF_APP activity returned OK without data. In that
        // case the event is only logged and no upload starts.
        if (intent != null) {
            val uri = intent.getParcelableExtra<Uri>("profile_capture.crop.extras.result_picture_uri")
            val pictureOrigin = intent.getSerializableExtra("profile_capture.crop.extras.result_picture_origin") as PictureOrigin
            submitPicture(uri, pictureOrigin)
        } else {
            Timber.tag("ProfileCaptureActivity").w("There is no data from photo cropping result")
        }
    }

    fun uploadPicture(file: File, origin: PictureOrigin) {
        // The service receives the file, a fixed PORTRAIT type, the origin and a feature name.
        // startService runs inside apply, so the intent is sent as soon as its extras are set.
        Intent(this, UploadPictureService::class.java).apply {
            putExtra("feature_name", "MandatoryPicture")
            putExtra("picture_file", file)
            putExtra("picture_type", PictureType.PORTRAIT)
            putExtra("picture_origin", origin)
            startService(this)
        }
    }

    /**
     * Launches the camera as a choice to obtain a picture
     */
    private fun takePicture() {
        try {
            // If the factory returns null, pictureUri becomes null and nothing launches. If the
            // route yields no intent, pictureUri is still set but no camera starts.
            pictureUri = PhotoUriFactory.createPhotoUri(this)?.also {
                router.storeRoutes().storeDeepLink(this, it)?.let { intent ->
                    startActivityForResult(intent, CAMERA_PICTURE_REQUEST_CODE)
                }
            }
        } catch (e: IOException) {
            // An IOException is logged and skips the assignment, so pictureUri keeps its previous
            // value.
            Timber.e(e, "Cannot create temporary file")
        }
    }

    /**
     * Redirects the user once the upload has finished
     */
    private fun redirectAfterUpload() {
        startRedirectActivities()
    }

    /**
     * Open the facebook picture picker
     */
    private fun loadFacebookPicture() {
        // The chosen picture comes back under FACEBOOK_ACTIVITY_REQUEST_CODE as a Uri extra.
        startActivityForResult(router.mainRoutes().mainHelp(), FACEBOOK_ACTIVITY_REQUEST_CODE)
    }

    /**
     * Open the system picture picker
     */
    private fun loadGalleryPicture() {
        val productUri = getString(R.string.myphotos_chooseNewPicture)
        // The string resource is passed as the product URI. When the route yields no intent,
        // nothing is launched.
        router.storeRoutes().storeProduct(this, productUri)?.let {
            startActivityForResult(it, LIBRARY_PICTURE_REQUEST_CODE)
        }
    }

    /**
     * Shows the picture uploading progress
     */
    private fun showProgress() {
        // The progress group stays visible until showUploadFailure hides it; on success the
        // activity finishes instead.
        binding.group.isVisible = true
    }

    fun uploadPickedPhoto(returnedPhotoUri: Uri?, origin: PictureOrigin) {
        // The URI and the origin's value go to the mainDeepLink route, and its result is handled
        // by handleCropResult. A null URI only logs a warning.
        returnedPhotoUri?.let {
            val intent = router.mainRoutes().mainDeepLink(it, origin.value)
            startActivityForResult(intent, REQUEST_CODE_OF_APP)
        } ?: Timber.w("Cannot upload photo: data not provided in the intent")
    }

    /**
     * Hides the uploading progress and informs the user about the failure with a snackbar.
     */
    private fun showUploadFailure() {
        // Progress is hidden before the message so the screen leaves its uploading look.
        binding.group.isVisible = false
        showSnackbar(getString(R.string.upload_photo_failed))
    }

    /**
     * Shared by broadcast upload failures and view-model Error states.
     */
    fun showSnackbar(text: String) {
        Snackbar.make(binding.rootView, text, Snackbar.LENGTH_LONG)
            .applyNeutralStyle()
            .show()
    }

    /**
     * Passes the picked picture to the view model to prepare its upload
     */
    fun submitPicture(uri: Uri?, origin: PictureOrigin) {
        // The view model posts the resulting UploadState into the observed LiveData, which
        // handleUploadState then receives.
        getPhotoFileViewModel.uploadPhoto(uri, origin)
    }

    /**
     * Activity-result codes (10, 11, 12, 23) and permission-request codes (11, 12, 15) are matched
     * in separate callbacks, so overlapping values do not collide.
     */
    companion object {
        /**
         * Return result ids
         */
        private const val CAMERA_PICTURE_REQUEST_CODE = 10
        private const val LIBRARY_PICTURE_REQUEST_CODE = 11
        private const val FACEBOOK_ACTIVITY_REQUEST_CODE = 12
        private const val REQUEST_CODE_OF_APP = 23

        /**
         * Permission codes, read only in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_SELECT_PICTURE_CAMERA = 11
        private const val REQUEST_CODE_SELECT_PICTURE_GALLERY = 12
        private const val REQUEST_CODE_SELECT_PICTURE_FACEBOOK = 15
    }
}
