/*
 * Shows the pictures of one Facebook album in a three-column grid and hands a chosen photo back to
 * the host activity. onAttach keeps the host as a FacebookPhotoSelectionListener. onViewCreated
 * builds the adapter and grid, creates a FacebookAlbumViewModel, observes its events, and asks its
 * AlbumInteractor to load the album whose id newInstance stored. Tapping a picture opens
 * PhotoPickerDialog; confirming it disables the list, shows progress and passes the picture to the
 * interactor. handleEvent routes each event that comes back to the progress bar, the title text,
 * the list or a toast, or returns the resulting Uri to the host.
 */
package net.jalvivia.android.choosephoto.facebook

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import net.jalvivia.android.api.xl.models.apixl.facebook.FacebookPicture
import net.jalvivia.android.api.xl.services.ApiServiceProvider
import net.jalvivia.android.choosephoto.facebook.core.AlbumInteractor
import net.jalvivia.android.choosephoto.facebook.presentation.AlbumArgs
import net.jalvivia.android.choosephoto.facebook.presentation.PhotoPickEvent
import net.jalvivia.android.choosephoto.facebook.view.FacebookPhotoSpacingDecoration
import net.jalvivia.android.choosephoto.facebook.view.FacebookPictureAdapter
import net.jalvivia.android.choosephoto.facebook.view.PhotoPickerDialog
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.photo.DimenIds
import net.jalvivia.android.photo.PhotoStrings
import net.jalvivia.android.photo.databinding.PhotoGridBinding

class FacebookAlbumFragment : ViewBindingFragment<PhotoGridBinding>(PhotoGridBinding::inflate), PhotoPickerDialog.PictureSelectionListener, FacebookPhotoItemView.OnPictureClickListener {

    private lateinit var adapter: FacebookPictureAdapter
    private lateinit var albumInteractor: AlbumInteractor
    private lateinit var parentActivity: FacebookPhotoSelectionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FacebookPhotoSelectionListener, or attaching fails at once,
        // because returnPhoto later calls parentActivity without any check.
        if (context !is FacebookPhotoSelectionListener) {
            throw IllegalStateException(context.toString() + " must implement ChooseFacebookPhotoContract.View")
        }
        parentActivity = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            adapter = FacebookPictureAdapter(it, this)

            val gridLayoutManager = GridLayoutManager(it, NUM_COLS)
            // A loading row spans all NUM_COLS columns so it sits on a full-width row of its own,
            // while each picture takes one of the three columns.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItemViewType(position) == FacebookPictureAdapter.loadingLayoutId) NUM_COLS else 1
                }
            }

            getBinding().list.layoutManager = gridLayoutManager

            getBinding().list.setHasFixedSize(true)

            val spacing = it.resources.getDimensionPixelSize(DimenIds.facebookGridSpacing)
            getBinding().list.addItemDecoration(FacebookPhotoSpacingDecoration(false, spacing, spacing))

            getBinding().list.adapter = adapter

            // A new view model is built each time the view is created, and its events are observed
            // with viewLifecycleOwner so they stop arriving once the view is destroyed.
            val viewModel = FacebookAlbumViewModel(DependencyRegistry.get(ExecutorFactory::class.java), ApiServiceProvider.facebookService)
            albumInteractor = viewModel.albumInteractor
            viewModel.events.observe(viewLifecycleOwner) { handleEvent(it) }

            // If there are no arguments or no album id, no load is requested.
            arguments?.let {
                val albumId = it.getString(ARG_ALBUM_ID)
                albumId?.let { id -> albumInteractor.loadAlbum(id) }
            }
        }
    }

    private fun handleEvent(event: PhotoPickEvent) {
        when (event) {
            is PhotoPickEvent.ErrorMessage -> showErrorMessage()
            is PhotoPickEvent.ToastError -> showToastError()
            is PhotoPickEvent.PhotoSelected -> returnPhoto(event.uri)
            is PhotoPickEvent.PhotosLoaded -> showPhotos(event.pictures)
            is PhotoPickEvent.PhotosEmpty -> onPhotosLoaded(event.pictures)
            is PhotoPickEvent.NoAlbum -> showEmptyAlbumMessage()
        }
    }

    private fun showToastError() {
        // Re-enables the list and hides the progress that onPictureChosen turned on, so the user
        // can pick again after a failed selection.
        getBinding().list.isEnabled = true
        getBinding().progress.visibility = View.GONE
        context?.let { Toast.makeText(it, PhotoStrings.errorMessage, Toast.LENGTH_LONG).show() }
    }

    private fun returnPhoto(photoUri: Uri) {
        parentActivity.onPhotoSelected(photoUri)
    }

    override fun onPictureClicked(photo: FacebookPicture) {
        activity?.let { PhotoPickerDialog(it, photo, this).createDialog().show() }
    }

    /**
     * The dialog calls this once a picture is confirmed. The list stays disabled and progress
     * stays visible until an event handler changes them.
     */
    override fun onPictureChosen(picture: FacebookPicture) {
        getBinding().list.isEnabled = false
        getBinding().progress.visibility = View.VISIBLE

        albumInteractor.onPicture(picture)
    }

    private fun showErrorMessage() {
        getBinding().progress.visibility = View.GONE
        getBinding().title.visibility = View.VISIBLE
        getBinding().title.text = getText(PhotoStrings.errorMessage)
    }

    private fun showPhotos(pictures: List<FacebookPicture>) {
        getBinding().progress.visibility = View.GONE
        // The adapter's whole picture list is replaced, so the entire grid is redrawn.
        adapter.setPictures(pictures)
        adapter.notifyDataSetChanged()
        getBinding().list.visibility = View.VISIBLE
    }

    private fun onPhotosLoaded(pictures: List<FacebookPicture>) {
        // Intentionally left empty.
    }

    private fun showEmptyAlbumMessage() {
        getBinding().progress.visibility = View.GONE
        getBinding().title.visibility = View.VISIBLE
        getBinding().title.text = getText(PhotoStrings.emptyAlbumMessage)
    }

    companion object FACTORY {
        private const val ARG_ALBUM_ID = "ARG_ALBUM_ID"
        private const val NUM_COLS = 3

        /**
         * Only the album id from AlbumArgs goes into the arguments bundle, and onViewCreated reads
         * it back under ARG_ALBUM_ID.
         */
        fun newInstance(album: AlbumArgs): FacebookAlbumFragment {
            val fragment = FacebookAlbumFragment()
            fragment.arguments = bundleOf(ARG_ALBUM_ID to album.albumId)
            return fragment
        }
    }
}
