/*
 * Runs the profile edit screen: it watches eight view models, draws the loaded profile into the
 * bound views, and opens dialogs whose callbacks write changes back through those view models.
 * Each write's observer either reloads the profile, closes the dialog it came from, or shows a
 * snackbar, so a successful save ends with a fresh ProfileSuccess state that bindProfile draws
 * again. onResume always reloads. onViewCreated registers the observers and, when the arguments
 * name an answer type, asks for that answer so its picker opens once, guarded by a flag kept
 * across recreation. Results from the answer picker and the external song screen come back through
 * onActivityResult under two request codes.
 */
package net.jalvivia.android.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import net.jalvivia.android.app.format.Option.Multi as MultiOption
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.app.format.Option.Range as RangeOption
import net.jalvivia.android.app.format.Option.Simple as SimpleOption
import net.jalvivia.android.app.models.model.Answer
import net.jalvivia.android.app.models.model.ExtendedAnswer
import net.jalvivia.android.app.presentation.EditProfileState
import net.jalvivia.android.app.presentation.EditProfileViewData
import net.jalvivia.android.app.presentation.ProfilePhotoAction
import net.jalvivia.android.app.profile.answer.presentation.AnswerState
import net.jalvivia.android.app.profile.answer.presentation.AnswerViewModel
import net.jalvivia.android.app.profile.answer.put.AnswerPutDetailViewModel
import net.jalvivia.android.app.profile.answer.put.AnswerPutState
import net.jalvivia.android.app.profile.answer.put.AnswerPutViewModel
import net.jalvivia.android.app.profile.answer.put.PutSpotifyAnswerViewModel
import net.jalvivia.android.app.ui.dialogs.AnswerDialogFragment
import net.jalvivia.android.app.ui.dialogs.AnswerListener
import net.jalvivia.android.app.ui.dialogs.AnswerPickerDialog
import net.jalvivia.android.app.ui.dialogs.BaseEditProfileDialog
import net.jalvivia.android.app.ui.dialogs.ContentKind
import net.jalvivia.android.app.ui.dialogs.EditEssayDialogFragment
import net.jalvivia.android.app.ui.dialogs.ItemSelectListener
import net.jalvivia.android.app.ui.dialogs.ModifyAnswerDialogFragment
import net.jalvivia.android.app.ui.dialogs.ModifyAnswerListener
import net.jalvivia.android.app.ui.dialogs.ModifyAnswerDialogFragment.ModifyAnswerOptions
import net.jalvivia.android.app.ui.dialogs.RangePickerDialogFragment
import net.jalvivia.android.app.ui.dialogs.SourceScreen
import net.jalvivia.android.app.ui.dialogs.ThematicAnnounceDialogFragment
import net.jalvivia.android.app.ui.dialogs.ThematicAnnounceListener
import net.jalvivia.android.app.ui.profile.EditProfileListener
import net.jalvivia.android.app.write.keyboard.IntentCallback
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.criteria.edit.CriteriaChoiceFragment
import net.jalvivia.android.criteria.edit.CriteriaDoubleRangeFragment
import net.jalvivia.android.criteria.edit.CriteriaEditFragment
import net.jalvivia.android.criteria.edit.CriteriaEditState
import net.jalvivia.android.criteria.edit.CriteriaSingleChoiceFragment
import net.jalvivia.android.criteria.edit.FeatureSkip
import net.jalvivia.android.profile.essay.put.presentation.EssayState
import net.jalvivia.android.profile.essay.put.presentation.PutAnnounceViewModel
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.search.SearchCriterion
import net.jalvivia.android.snackbar.applyAccentStyle
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.spotify.track.TrackActionListener
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.trackDeepLink
import net.jalvivia.android.user.edit.profile.R
import net.jalvivia.android.user.edit.profile.databinding.EditProfileFormBinding2
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * The constructor takes arguments, so the framework's default no-argument instantiation cannot
 * build this fragment; a FragmentFactory must create it. The single viewModelFactory producer
 * feeds every view model declared below.
 */
class EditProfileFragment(
    private val router: AppRouter,
    private val appTracker: AppTracker,
    private val remoteConfig: RemoteConfig,
    private val editProfileFragmentFactory: TrackFragmentFactory,
    viewModelFactory: () -> ViewModelProvider.Factory
) : ViewBindingFragment<EditProfileFormBinding2>(
    EditProfileFormBinding2::inflate
), IntentCallback {

    /**
     * Read on first access in onViewCreated. requireArguments throws if no bundle was set.
     * newArguments always supplies a bundle, which is empty when no name was given, so the key may
     * be absent and a null string reaches fromKey.
     */
    private val answerType: SearchCriterion? by lazy {
        SearchCriterion.fromKey(requireArguments().getString("ANSWER_TYPE_NAME"))
    }

    /**
     * Each of these view models is scoped to this fragment, so it outlives view recreation. That
     * is why openEssayDialog and openThematicAnnounceDialog can read
     * profileViewModel.liveData.value directly.
     */
    private val profileViewModel: EditProfileViewModel by viewModels(factoryProducer = viewModelFactory)
    private val memberViewModel: EditProfileCriteriaViewModel by viewModels(factoryProducer = viewModelFactory)
    private val refListViewModel: EditSearchCriteriaViewModel by viewModels(factoryProducer = viewModelFactory)
    private val answerPresentationViewModel: AnswerViewModel by viewModels(factoryProducer = viewModelFactory)
    private val answerPutViewModel: AnswerPutViewModel by viewModels(factoryProducer = viewModelFactory)
    private val essayViewModel: PutAnnounceViewModel by viewModels(factoryProducer = viewModelFactory)
    private val thematicAnnounceViewModel: AnswerPutDetailViewModel by viewModels(factoryProducer = viewModelFactory)
    private val spotifyAnswerViewModel: PutSpotifyAnswerViewModel by viewModels(
        factoryProducer = viewModelFactory
    )

    /**
     * One listener instance is passed both to setPhotoListener in onViewCreated and to bindPhotos
     * on every profile load. Only a tap on position 0 is tracked as a main-photo upload; every
     * position then opens the gallery at that index.
     */
    private val photoListener = object : EditProfileListener {
        override fun onItemSelected(position: Int) {
            if (position == 0) {
                appTracker.trackEvent(
                    "profile_edit",
                    "Photo_upload_mainphotos",
                    "Photo_upload_mainphotos"
                )
            }
            startActivity(router.profileRoutes().profileGallery("me", position))
        }

        // Dismissing the photo prompt tracks the call-to-action and opens the basics editor rather
        // than the gallery.
        override fun onDismiss() {
            appTracker.trackEvent("profile_edit", "Photo_upload_cta", "Photo_upload_cta")
            startActivity(router.editProfileRoutes().editBasics())
        }
    }

    /**
     * Becomes true once the answer picker has been shown, or once the answer lookup returns
     * anything other than an answer. This keeps the picker from reopening when LiveData delivers
     * its last value again to a new observer after view recreation. It is saved in
     * onSaveInstanceState.
     */
    private var redirectionDone = false
    /**
     * Set true when onAnswerSaved starts a write and cleared by showSaveFailure. It is persisted
     * alongside redirectionDone.
     */
    private var editingAnswer = false

    /**
     * Receives every result of getProfile. A success redraws the whole form, and an error shows
     * the failure snackbar.
     */
    private fun handleProfileState(state: EditProfileState) {
        when (state) {
            is EditProfileState.ProfileSuccess -> bindProfile(state.editProfileViewData)
            is EditProfileState.ProfileError -> showLoadFailure()
        }
    }

    /**
     * Receives actions from memberViewModel, which carries profile-side criteria writes.
     * ProfilePhotoAdd triggers a reload, and ProfilePhotoRemove shows the load-failure snackbar.
     */
    private fun handleProfileAnswerPut(action: ProfilePhotoAction) {
        when (action) {
            is ProfilePhotoAction.ProfilePhotoAdd -> reloadProfile()
            is ProfilePhotoAction.ProfilePhotoRemove -> showLoadFailure()
        }
    }

    /**
     * Uses the same mapping as handleProfileAnswerPut, but is fed by refListViewModel.state for
     * search-side criteria.
     */
    private fun handleSearchAnswerPut(action: ProfilePhotoAction) {
        when (action) {
            is ProfilePhotoAction.ProfilePhotoAdd -> reloadProfile()
            is ProfilePhotoAction.ProfilePhotoRemove -> showLoadFailure()
        }
    }

    /**
     * Any state other than an Answer still sets redirectionDone, so a failed lookup is not retried
     * when the observer fires again.
     */
    private fun handleAnswerPresentation(state: AnswerState) {
        if (state is AnswerState.Answer) {
            showAnswerDialog(state.answer)
        } else {
            redirectionDone = true
        }
    }

    /**
     * Handles answerPutViewModel results, started by onAnswerSaved. Any state other than Saved
     * counts as a failure.
     */
    private fun handleAnswerPutState(state: AnswerPutState) {
        if (state is AnswerPutState.Saved) {
            reloadProfile()
        } else {
            showSaveFailure()
        }
    }

    /**
     * Saved routes through closeEssayDialog, which removes the editor and then reloads. Any other
     * state leaves the editor open and shows the snackbar.
     */
    private fun handleEssayPut(state: EssayState) {
        if (state is EssayState.Saved) {
            closeEssayDialog()
        } else {
            showSaveFailure()
        }
    }

    /**
     * Handles spotifyAnswerViewModel.answers, fed both by put with a song id and by delete.
     */
    private fun handleAnswerPutSaved(state: AnswerPutState) {
        if (state is AnswerPutState.Saved) {
            reloadProfile()
        } else {
            showSaveFailure()
        }
    }

    /**
     * Saved removes the thematic editor by tag and then reloads, mirroring handleEssayPut.
     */
    private fun handleAnswerPutThematic(state: AnswerPutState) {
        if (state is AnswerPutState.Saved) {
            removeThematicDialog()
        } else {
            showSaveFailure()
        }
    }

    /**
     * Every intent passed here is started under REQUEST_SPOTIFY, so onActivityResult treats its
     * result as a song selection whatever screen the intent opens.
     */
    override fun onIntent(intent: Intent?) {
        startActivityForResult(intent, REQUEST_SPOTIFY)
    }

    /**
     * Every successful save path ends here. The new state arrives asynchronously through
     * profileViewModel.liveData into handleProfileState.
     */
    private fun reloadProfile() {
        profileViewModel.getProfile()
    }

    /**
     * Called from onActivityResult with the answer returned by the picker. The outcome comes back
     * through handleAnswerPutState.
     */
    fun onAnswerSaved(answer: Answer) {
        editingAnswer = true
        answerPutViewModel.put(answer)
    }

    /**
     * Opens a multi-choice editor. The source decides both the skip mode and the receiver of the
     * chosen ids: PROFILE gives FeatureSkipAllowed and memberViewModel.putProfileItem, while
     * SEARCH gives FeatureSkipUnlimited and refListViewModel.putSearchItem. The enabled flag is
     * not consulted here.
     */
    private fun showListCriteriaDialog(option: MultiOption, source: SourceScreen) {
        val title = option.title
        val values = option.allValues
        val validateLabel = resources.getString(R.string.profileCapture_validate)
        val selectedIds = option.selectedValues.ids
        val criteria = CriteriaEditState.Multi(title, values, validateLabel, selectedIds)
        val featureSkip = when (source) {
            SourceScreen.PROFILE -> FeatureSkip.FeatureSkipAllowed
            SourceScreen.SEARCH -> FeatureSkip.FeatureSkipUnlimited
        }
        val dialog = CriteriaChoiceFragment.newInstance(criteria, featureSkip = featureSkip)

        dialog.listener = CriteriaChoiceFragment.Listener { ids ->
            if (source == SourceScreen.PROFILE) {
                memberViewModel.putProfileItem(option.key, ids)
            } else {
                refListViewModel.putSearchItem(option.key, ids)
            }
        }
        // The option key doubles as the fragment tag.
        dialog.show(childFragmentManager, option.key)
    }

    /**
     * A disabled option forces FeatureSkipForbidden regardless of source. When selectedValues is
     * null, both minId and maxId start as null.
     */
    private fun showRangeCriteriaDialog(option: RangeOption, source: SourceScreen) {
        val title = option.title
        val values = option.allValues
        val validateLabel = resources.getString(R.string.profileCapture_validate)
        val maxValue = option.selectedValues?.max
        val minValue = option.selectedValues?.min
        val criteria = CriteriaEditState.DoubleRange(title, values, validateLabel, minId = minValue, maxId = maxValue)
        val featureSkip = if (option.enabled) {
            when (source) {
                SourceScreen.PROFILE -> FeatureSkip.FeatureSkipAllowed
                SourceScreen.SEARCH -> FeatureSkip.FeatureSkipUnlimited
            }
        } else {
            FeatureSkip.FeatureSkipForbidden
        }
        val dialog = CriteriaDoubleRangeFragment.newInstance(criteria, featureSkip = featureSkip)

        dialog.listener = CriteriaDoubleRangeFragment.Listener { min, max ->
            if (source == SourceScreen.PROFILE) {
                memberViewModel.putProfileRangeItem(option.key, min, max)
            } else {
                refListViewModel.putSearchRangeItem(option.key, min, max)
            }
        }
        dialog.show(childFragmentManager, option.key)
    }

    /**
     * Height and weight options use CriteriaSingleChoiceFragment and honour the enabled flag.
     * Every other simple option uses CriteriaEditFragment with a skip mode chosen only by source.
     * Both paths wrap the single choice in a list, so a chosen value 3 is sent as listOf(3).
     */
    private fun showSingleCriteriaDialog(option: SimpleOption, source: SourceScreen) {
        val title = option.title
        val values = option.allValues
        val validateLabel = resources.getString(R.string.profileCapture_validate)
        val selectedId = option.selectedValue.idValue
        val criteria = CriteriaEditState.Simple(title, values, validateLabel, selectedId)
        val dialog = if (option.isHeightOrWeight) {
            val featureSkip = if (option.enabled) {
                when (source) {
                    SourceScreen.PROFILE -> FeatureSkip.FeatureSkipAllowed
                    SourceScreen.SEARCH -> FeatureSkip.FeatureSkipUnlimited
                }
            } else {
                FeatureSkip.FeatureSkipForbidden
            }
            val singleChoiceDialog = CriteriaSingleChoiceFragment.newInstance(criteria, featureSkip = featureSkip)

            singleChoiceDialog.listener = CriteriaSingleChoiceFragment.Listener { value ->
                if (source == SourceScreen.PROFILE) {
                    memberViewModel.putProfileItem(option.key, listOf(value))
                } else {
                    refListViewModel.putSearchItem(option.key, listOf(value))
                }
            }
            singleChoiceDialog
        } else {
            val featureSkip = when (source) {
                SourceScreen.PROFILE -> FeatureSkip.FeatureSkipAllowed
                SourceScreen.SEARCH -> FeatureSkip.FeatureSkipUnlimited
            }
            val editDialog = CriteriaEditFragment.create(criteria, featureSkip = featureSkip)

            editDialog.listener = object : CriteriaEditFragment.CriteriaEditListener { override fun onCriteriaSelected(value: Int) {
                if (source == SourceScreen.PROFILE) {
                    memberViewModel.putProfileItem(option.key, listOf(value))
                } else {
                    refListViewModel.putSearchItem(option.key, listOf(value))
                }
            }}
            editDialog
        }
        // Both dialog types are shown through the shared dialog variable under the option key as
        // tag.
        dialog.show(childFragmentManager, option.key)
    }

    /**
     * requireView throws when no view exists. Callers are observers bound to viewLifecycleOwner,
     * so they only run while a view is present.
     */
    private fun showSaveFailure() {
        val snackbar = Snackbar.make(requireView(), resources.getString(R.string.saveError), Snackbar.LENGTH_LONG)
        snackbar.applyAccentStyle().show()
        editingAnswer = false
    }

    /**
     * An ExtendedAnswer gets the range picker and any other answer gets the list picker. The
     * target fragment and REQUEST_EDIT_ANSWER route the picker's result into onActivityResult. The
     * dialog is shown in parentFragmentManager rather than the child manager.
     */
    private fun showAnswerDialog(answer: Answer) {
        if (!redirectionDone) {
            val dialog: BaseEditProfileDialog
            if (answer is ExtendedAnswer) {
                dialog = RangePickerDialogFragment.newInstance(answer)
            } else {
                dialog = AnswerPickerDialog.newInstance(answer)
            }
            dialog.setTargetFragment(this, REQUEST_EDIT_ANSWER)
            dialog.show(parentFragmentManager, null)
            redirectionDone = true
        }
    }

    /**
     * Opens the action sheet for one content item. Delete writes an empty value or removes the
     * song, and edit reopens the matching editor. Each write's result returns through that view
     * model's observer.
     */
    private fun showAnswerOptionsFor(position: Int, origin: ContentKind) {
        val dialog = AnswerDialogFragment.newInstance(origin, position)
        dialog.setAnswerListener(object : AnswerListener {

            // This path writes an empty text for essays and thematic
            // entries, while onAnswerEdited opens the editors. The Spotify branch here only calls
            // display().
            override fun onAnswerDeleted(answerOrigin: ContentKind, index: Int) {
                if (answerOrigin == ContentKind.ESSAY) {
                    essayViewModel.put("")
                } else if (answerOrigin == ContentKind.THEMATIC_ANNOUNCE) {
                    // The thematic slot is written as index + 1, so position 0 is stored under 1.
                    thematicAnnounceViewModel.put(index + 1, "")
                } else if (answerOrigin == ContentKind.SPOTIFY) {
                    appTracker.trackEvent("MyProfileScreen", "SpotifyProfileAddFromEdit_tap", null)
                    // The result reaches handleAnswerPutSaved, which reloads on Saved.
                    spotifyAnswerViewModel.delete()
                }
            }

            override fun onAnswerEdited(answerOrigin: ContentKind, index: Int) {
                if (answerOrigin == ContentKind.ESSAY) {
                    openEssayDialog()
                } else if (answerOrigin == ContentKind.THEMATIC_ANNOUNCE) {
                    openThematicAnnounceDialog(index)
                } else if (answerOrigin == ContentKind.SPOTIFY) {
                    openSpotifyLink()
                }
            }
        })
        dialog.show(childFragmentManager, null)
    }

    /**
     * Removes the editor opened by openEssayDialog using the same tag. If no fragment is found, an
     * empty transaction is still committed before the reload. commit throws if the fragment's
     * state has already been saved.
     */
    private fun closeEssayDialog() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag("EDIT_ESSAY_DIALOG_TAG")?.let { transaction.remove(it) }
        transaction.commit()
        reloadProfile()
    }

    /**
     * The deep-link label depends on the side: "about_me" for PROFILE and "who_i_search" for
     * SEARCH. Tracking is skipped while detached from an activity. An Option that is none of the
     * three subtypes opens nothing.
     */
    private fun showAnswerOptions(source: SourceScreen, option: Option) {
        val lifecycleActivity = activity
        if (lifecycleActivity != null) {
            if (source == SourceScreen.PROFILE) {
                appTracker.trackDeepLink(lifecycleActivity.intent, "about_me")
            } else {
                appTracker.trackDeepLink(lifecycleActivity.intent, "who_i_search")
            }
        }
        when (option) {
            is SimpleOption -> showSingleCriteriaDialog(option, source)
            is MultiOption -> showListCriteriaDialog(option, source)
            is RangeOption -> showRangeCriteriaDialog(option, source)
        }
    }

    /**
     * Runs on every ProfileSuccess, so all click handlers are registered again on each reload and
     * capture the newest viewData.
     */
    private fun bindProfile(viewData: EditProfileViewData) {
        getBinding().photoView.bindPhotos(viewData.profilePhotosViewState, photoListener)
        getBinding().essayView.showEssay(viewData.essay)

        getBinding().thematicAnnouncesView.setThematicAnnounces(
            viewData.thematicAnnouncesViewState,
            { position -> openThematicAnnounceDialog(position) },
            { position -> showAnswerOptionsFor(position, ContentKind.THEMATIC_ANNOUNCE) }
        )

        // A null song id shows the placeholder instead of a track.
        val songId = viewData.profileFavoriteSongId
        if (songId != null) {
            getBinding().spotifyView.showTrack(childFragmentManager, songId)
        } else {
            getBinding().spotifyView.showPlaceholder()
        }

        getBinding().dealBreakerView.bindData(
            viewData.profileDealBreakerViewData,
            { refList -> showAnswerOptions(SourceScreen.PROFILE, refList) },
            { refList -> showRefListDialog(SourceScreen.PROFILE, refList) }
        )

        getBinding().titleText.text = viewData.profileRefListViewData.profileRefListTitle
        getBinding().refListDefinedView.setViewData(viewData.profileRefListViewData,
            { refList -> showAnswerOptions(SourceScreen.PROFILE, refList) },
            { refList -> showRefListDialog(SourceScreen.PROFILE, refList) }
        )

        getBinding().refListUndefinedView.setViewData(viewData.profileRefListViewData, { refList -> showAnswerOptions(SourceScreen.PROFILE, refList) })
        // Shown only when there are less-important undefined criteria. For example, an empty list
        // hides the button, and a list of two shows it.
        getBinding().saveButton.visibility = if (viewData.profileRefListViewData.profileLessImportantUndefinedRefListViewData.isEmpty()) View.GONE else View.VISIBLE
        // The click expands the undefined list in onProfileMoreClick. The next bindProfile resets
        // the button's visibility from fresh data.
        getBinding().saveButton.setOnClickListener { onProfileMoreClick(viewData) }

        getBinding().secondRefListDefinedView.setViewData(viewData.searchRefListViewData,
            { refList -> showAnswerOptions(SourceScreen.SEARCH, refList) },
            { refList -> showRefListDialog(SourceScreen.SEARCH, refList) }
        )

        getBinding().secondRefListUndefinedView.setViewData(viewData.searchRefListViewData,
            { refList -> showAnswerOptions(SourceScreen.SEARCH, refList) }
        )

        // Does the same for the search side: hidden when its less-important list is empty.
        getBinding().cancelButton.visibility = if (viewData.searchRefListViewData.profileLessImportantUndefinedRefListViewData.isEmpty()) View.GONE else View.VISIBLE
        getBinding().cancelButton.setOnClickListener { onSearchMoreClick(viewData) }
    }

    /**
     * Uses the tag given in openThematicAnnounceDialog. A missing fragment still leads to an empty
     * commit and a reload.
     */
    private fun removeThematicDialog() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        fragmentManager.findFragmentByTag("EDIT_THEMATIC_ANNOUNCE_TAG")?.let { transaction.remove(it) }
        transaction.commit()
        reloadProfile()
    }

    /**
     * Enabled options get DeletableOptions and others get FixedOptions. onDelete clears the value:
     * a range is sent as -1, -1, and any other option as an empty list. The target is
     * memberViewModel for PROFILE and refListViewModel for SEARCH. onSave reopens the editor
     * through showAnswerOptions, which tracks the deep link again.
     */
    private fun showRefListDialog(source: SourceScreen, option: Option) {
        val dialog = ModifyAnswerDialogFragment.create(if (option.enabled) ModifyAnswerOptions.DeletableOptions else ModifyAnswerOptions.FixedOptions)
        dialog.setModifyListener(object : ModifyAnswerListener {
            override fun onDelete() {
                if (option is RangeOption) {
                    if (source == SourceScreen.PROFILE)
                        memberViewModel.putProfileRangeItem(option.key, -1, -1) else
                        refListViewModel.putSearchRangeItem(option.key, -1, -1)
                } else
                    if (source == SourceScreen.PROFILE) memberViewModel.putProfileItem(option.key, emptyList()) else refListViewModel.putSearchItem(
                        option.key,
                        emptyList()
                    )
            }

            override fun onSave() {
                showAnswerOptions(source, option)
            }
        })
        dialog.show(childFragmentManager, null)
    }

    /**
     * Results that are not RESULT_OK are ignored. A missing intent or missing extra also does
     * nothing, so no write starts and no snackbar appears.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_EDIT_ANSWER -> {
                    if (data != null) {
                        val answer = data.getParcelableExtra<Answer>("ANSWER_EXTRA")
                        if (answer != null) {
                            onAnswerSaved(answer)
                        }
                    }
                }
                REQUEST_SPOTIFY -> {
                    if (data != null) {
                        // The song id travels under this full extra key. Only a non-null id starts
                        // the put, and its outcome is handled by handleAnswerPutSaved.
                        val songId = data.getStringExtra("net.jalvivia.android.intent.extra.song.id")
                        if (songId != null) {
                            spotifyAnswerViewModel.put(songId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Child track fragments get their listener whenever they attach, including instances the
     * fragment manager recreates after a configuration change. Their action opens the options
     * sheet for SPOTIFY at position 0.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is SpotifyTrackFragment) {
            childFragment.listener = object : TrackActionListener {
                override fun onActionClick() {
                    showAnswerOptionsFor(0, ContentKind.SPOTIFY)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must be set before super.onCreate, because super.onCreate restores child fragments and
        // uses this factory to instantiate them.
        childFragmentManager.fragmentFactory = editProfileFragmentFactory
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up edits made in activities opened from here, such as the
        // gallery or the basics editor.
        reloadProfile()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves both flags under the keys onViewCreated reads back.
        outState.putBoolean("REDIRECTION_DONE", redirectionDone)
        outState.putBoolean("EDITING_ANSWER", editingAnswer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without saved state, both flags start false.
        redirectionDone = savedInstanceState?.getBoolean("REDIRECTION_DONE", false) ?: false
        editingAnswer = savedInstanceState?.getBoolean("EDITING_ANSWER", false) ?: false
        setupToolbar()

        getBinding().photoView.setPhotoListener(photoListener)

        // All observers are tied to viewLifecycleOwner, so they are removed with the view and
        // registered again on each onViewCreated. Each one receives its view model's last value on
        // registration.
        profileViewModel.liveData.observe(viewLifecycleOwner) { state: EditProfileState -> handleProfileState(state) }
        memberViewModel.liveData.observe(viewLifecycleOwner) { action: ProfilePhotoAction -> handleProfileAnswerPut(action) }
        refListViewModel.state.observe(viewLifecycleOwner) { action: ProfilePhotoAction -> handleSearchAnswerPut(action) }
        answerPresentationViewModel.liveData.observe(viewLifecycleOwner) { state: AnswerState -> handleAnswerPresentation(state) }
        answerPutViewModel.liveData.observe(viewLifecycleOwner) { state: AnswerPutState -> handleAnswerPutState(state) }
        essayViewModel.liveData.observe(viewLifecycleOwner) { state: EssayState -> handleEssayPut(state) }
        spotifyAnswerViewModel.answers.observe(viewLifecycleOwner) { state: AnswerPutState -> handleAnswerPutSaved(state) }
        thematicAnnounceViewModel.liveData.observe(viewLifecycleOwner) { state: AnswerPutState -> handleAnswerPutThematic(state) }

        getBinding().essayView.setEssayOnClickListener { openEssayDialog() }
        getBinding().essayView.setEssayActionOnClickListener { showAnswerOptionsFor(0, ContentKind.ESSAY) }
        getBinding().spotifyView.setSpotifyOnClickListener { openSpotifyLink() }

        // Only a non-null criterion triggers the answer lookup, whose state is handled by
        // handleAnswerPresentation.
        val criterion = answerType
        if (criterion != null) {
            answerPresentationViewModel.load(criterion)
        }
    }

    private fun setupToolbar() {
        val toolbar = getBinding().toolbar
        toolbar.inflateMenu(R.menu.edit_profile)
        // The navigation button hands the hosting activity to router.attachActivity instead of
        // popping the back stack.
        toolbar.setNavigationOnClickListener {
            router.attachActivity(requireActivity())
        }
        // Only profileMenu is consumed. Any other item falls back to the fragment's default
        // handling.
        toolbar.setOnMenuItemClickListener { item ->
            if (item?.itemId == R.id.profileMenu) {
                startActivity(router.profileRoutes().profileEdit())
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The current profile state is read synchronously. If it is missing or an error, the editor
     * opens with a null essay. The tag must match the one closeEssayDialog searches for.
     */
    private fun openEssayDialog() {
        val state = profileViewModel.liveData.value
        val essay = if (state is EditProfileState.ProfileSuccess) state.editProfileViewData.essay else null
        val dialog = EditEssayDialogFragment.create(essay)
        dialog.setEssayValidateListener(object : ThematicAnnounceListener {
            override fun onValueSubmitted(essay: String) {
                essayViewModel.put(essay)
            }
        })
        dialog.show(childFragmentManager, "EDIT_ESSAY_DIALOG_TAG")
        activity?.let { appTracker.trackDeepLink(it.intent, "essay") }
    }

    /**
     * Routes through onIntent, so the chosen song returns under REQUEST_SPOTIFY.
     */
    private fun openSpotifyLink() {
        appTracker.trackEvent("MyProfileScreen", "SpotifyProfileAddFromEdit_tap", null)
        onIntent(router.mainRoutes().mainTab("love", R.string.addSpotify))
    }

    /**
     * position indexes the loaded announce items. When no successful profile is loaded, title and
     * value are passed as null. The listener writes the index the dialog reports, unchanged.
     */
    private fun openThematicAnnounceDialog(position: Int) {
        val state = profileViewModel.liveData.value
        val announces = if (state is EditProfileState.ProfileSuccess) state.editProfileViewData.thematicAnnouncesViewState.items else null
        val dialog = ThematicAnnounceDialogFragment.newInstance(position, announces?.get(position)?.title, announces?.get(position)?.value)
        dialog.setThematicAnnounceValidateListener(object : ItemSelectListener {
            override fun onItemSelected(index: Int, thematicAnnounceValue: String) {
                thematicAnnounceViewModel.put(index, thematicAnnounceValue)
            }
        })
        appTracker.trackEvent(
            "profile_edit",
            "Edit_thematic_announces",
            "Edit_thematic_announces"
        )
        // This tag is what removeThematicDialog looks up after a successful save.
        dialog.show(childFragmentManager, "EDIT_THEMATIC_ANNOUNCE_TAG")
        activity?.let { appTracker.trackDeepLink(it.intent, "thematic") }
    }

    /**
     * Hides the button and shows both lists joined, undefined first. For example, two undefined
     * and three less-important criteria produce five entries.
     */
    private fun onProfileMoreClick(viewData: EditProfileViewData) {
        getBinding().saveButton.visibility = View.GONE
        getBinding().refListUndefinedView.updateRefLists(viewData.profileRefListViewData.profileRefListUndefinedViewData + viewData.profileRefListViewData.profileLessImportantUndefinedRefListViewData)
    }

    /**
     * Does the same expansion for the search side using searchRefListViewData.
     */
    private fun onSearchMoreClick(viewData: EditProfileViewData) {
        getBinding().cancelButton.visibility = View.GONE
        getBinding().secondRefListUndefinedView.updateRefLists(viewData.searchRefListViewData.profileRefListUndefinedViewData + viewData.searchRefListViewData.profileLessImportantUndefinedRefListViewData)
    }

    /**
     * Uses the saveError text, anchored on the binding's container rather than the root view, and
     * leaves editingAnswer unchanged.
     */
    private fun showLoadFailure() {
        val snackbar = Snackbar.make(getBinding().container, getString(R.string.saveError), Snackbar.LENGTH_LONG)
        snackbar.applyAccentStyle().show()
    }

    companion object {
        /**
         * Each request code tells onActivityResult which result arrived: the answer picker or the
         * external song screen.
         */
        private const val REQUEST_EDIT_ANSWER = 2015
        private const val REQUEST_SPOTIFY = 3844

        /**
         * A null name yields an empty bundle, so the later answerType lookup reads a null string.
         */
        fun newArguments(answerTypeName: String?): Bundle =
            answerTypeName?.let { bundleOf("ANSWER_TYPE_NAME" to it) } ?: bundleOf()
    }
}
