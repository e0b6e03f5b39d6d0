/*
 * Builds every fragment of the profile capture flow and passes each one its dependencies through
 * its constructor, which the base FragmentFactory cannot do because it only calls no-argument
 * constructors. instantiate turns the requested class name into a Kotlin class and matches it
 * against the known screens. Criteria screens go through createFormCriteria or createListCriteria.
 * Those helpers pair a criteria feature with an edit object that share one key, then hand both to
 * createScreen. Other fragments get services, trackers and a reference to the one shared
 * ProfileCaptureViewModelFactory, and any class not listed falls back to the base factory.
 */
package net.jalvivia.android.profilecapture

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.app.cache.Cache
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.choosephoto.compression.ImageCompressor2
import net.jalvivia.android.criteria.AgeCriteriaFeature
import net.jalvivia.android.criteria.CriteriaFeature
import net.jalvivia.android.criteria.KeyedCriteriaFeature
import net.jalvivia.android.criteria.ReferentialCriteriaFeature
import net.jalvivia.android.criteria.presentation.CriteriaFormatter
import net.jalvivia.android.criteria.presentation.DefaultNameCriteriaFormatter
import net.jalvivia.android.criteria.presentation.SelectionCriteriaFormatter
import net.jalvivia.android.criteria.presentation.ValueCriteriaFormatter
import net.jalvivia.android.criteria.presentation.formatHeight
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.member.store.MemberMeStore
import net.jalvivia.android.member.store.MemberStoreObservable
import net.jalvivia.android.profile.criteria.edit.CriteriaEdit
import net.jalvivia.android.profile.criteria.edit.FormCriteriaEdit
import net.jalvivia.android.profile.criteria.edit.ListCriteriaEdit
import net.jalvivia.android.profile.criteria.edit.repository.CriteriaItemParser
import net.jalvivia.android.profile.criteria.edit.repository.DefaultCriteriaItemParser
import net.jalvivia.android.profile.criteria.edit.repository.ValueCriteriaItemParser
import net.jalvivia.android.profilecapture.criteria.BaseCriteriaFragment
import net.jalvivia.android.profilecapture.criteria.CriteriaViewModelFactory
import net.jalvivia.android.profilecapture.criteria.ProfileCaptureViewModelFactory
import net.jalvivia.android.profilecapture.criteria.screen.BodyShapeScreen
import net.jalvivia.android.profilecapture.criteria.screen.ChildrenWishScreen
import net.jalvivia.android.profilecapture.criteria.screen.EthnicityScreen
import net.jalvivia.android.profilecapture.criteria.screen.HairColorScreen
import net.jalvivia.android.profilecapture.criteria.screen.HairStyleScreen
import net.jalvivia.android.profilecapture.criteria.screen.HasChildrenScreen
import net.jalvivia.android.profilecapture.criteria.screen.HeightScreen
import net.jalvivia.android.profilecapture.criteria.screen.HeightSeekScreen
import net.jalvivia.android.profilecapture.criteria.screen.HobbiesScreen
import net.jalvivia.android.profilecapture.criteria.screen.MaritalStatusScreen
import net.jalvivia.android.profilecapture.criteria.screen.RelationTypeScreen
import net.jalvivia.android.profilecapture.criteria.screen.ReligionScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekAgeScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekBodyShapeScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekChildrenWishScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekHasChildrenScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekSmokerScreen
import net.jalvivia.android.profilecapture.criteria.screen.SeekStudiesScreen
import net.jalvivia.android.profilecapture.criteria.screen.SmokerScreen
import net.jalvivia.android.profilecapture.criteria.screen.SportScreen
import net.jalvivia.android.profilecapture.criteria.screen.StudiesScreen
import net.jalvivia.android.profilecapture.essay.EssayFragment
import net.jalvivia.android.profilecapture.incognito.IncognitoFragment
import net.jalvivia.android.profilecapture.intermediate.IntermediateCaptureFragment
import net.jalvivia.android.profilecapture.mock.MockCaptureFragment
import net.jalvivia.android.profilecapture.photo.UploadPhotoFragment
import net.jalvivia.android.profilecapture.preview.ProfileCapturePreviewFragment
import net.jalvivia.android.profilecapture.prompt.PromptFragment
import net.jalvivia.android.profilecapture.safety.SafetyTipsFragment
import net.jalvivia.android.profilecapture.sharingliquidity.SharingLiquidityFragment
import net.jalvivia.android.profilecapture.start.ProfileCaptureStartFragment
import net.jalvivia.android.profilecapture.subscription.RateCardNewDealV2Fragment
import net.jalvivia.android.profilecapture.subscription.RateCardOneFragment
import net.jalvivia.android.profilecapture.subscription.RateCardTwoFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.CampaignEventTrackable
import net.jalvivia.android.tracker.SyncableTracker
import net.jalvivia.remoteconfig.RemoteConfig

/**
 * Fragments that Android recreates after a configuration change or process death come back through
 * this factory only if it is set on the FragmentManager before they are restored. accountService,
 * incognitoService, imageCompressor and resources are plain parameters: they are read once to
 * build factory and are not kept as fields.
 */
class ProfileCaptureFragmentFactory(
    private val appTracker: AppTracker,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val referentialListsService: ReferentialListService,
    private val membersService: MembersService,
    accountService: AccountService,
    incognitoService: IncognitoService,
    imageCompressor: ImageCompressor2,
    resources: Resources,
    private val memberCache: Cache<Members>,
    private val profileCaptureUploadPhotoCampaignTracker: CampaignEventTrackable,
    private val profileCaptureCompletionCampaignTracker: SyncableTracker,
    private val brandResources: BrandResources,
    private val executorFactory: ExecutorFactory,
    private val memberMeStore: MemberMeStore
) : FragmentFactory() {

    companion object

    /**
     * A single view model factory serves every fragment this instance creates. Fragments receive
     * the property reference ::factory, which works as a () -> ProfileCaptureViewModelFactory, so
     * each call returns this same object.
     */
    private val factory = ProfileCaptureViewModelFactory(
        accountService,
        membersService,
        incognitoService,
        memberMeStore,
        imageCompressor,
        remoteConfig,
        resources,
        executorFactory
    )

    /**
     * loadFragmentClass resolves the name through the class loader and throws if the class is
     * missing or is not a Fragment. The result is converted to a KClass so it can be compared with
     * the ::class literals. Matching is by exact class, so a subclass of a listed screen reaches
     * the else branch and is built by reflection.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (loadFragmentClass(classLoader, className).kotlin) {
            // Each screen and its Seek counterpart share one key, here "body_shape". The plain
            // screen reads through ReferentialCriteriaFeature and writes through FormCriteriaEdit.
            // The Seek screen uses KeyedCriteriaFeature with ListCriteriaEdit and a different
            // formatter.
            BodyShapeScreen::class -> createFormCriteria(::BodyShapeScreen, ValueCriteriaFormatter(0), "body_shape")
            SeekBodyShapeScreen::class -> createListCriteria(::SeekBodyShapeScreen, DefaultNameCriteriaFormatter(-1), "body_shape")
            ChildrenWishScreen::class -> createFormCriteria(::ChildrenWishScreen, ValueCriteriaFormatter(0), "children_wish")
            SeekChildrenWishScreen::class -> createListCriteria(::SeekChildrenWishScreen, DefaultNameCriteriaFormatter(-1), "children_wish")
            EthnicityScreen::class -> createFormCriteria(::EthnicityScreen, ValueCriteriaFormatter(0), "ethnicity")
            HairColorScreen::class -> createFormCriteria(::HairColorScreen, ValueCriteriaFormatter(0), "hair_color")
            HairStyleScreen::class -> createFormCriteria(::HairStyleScreen, ValueCriteriaFormatter(0), "hair_style")
            HasChildrenScreen::class -> createFormCriteria(::HasChildrenScreen, ValueCriteriaFormatter(0), "has_children")
            SeekHasChildrenScreen::class -> createListCriteria(::SeekHasChildrenScreen, DefaultNameCriteriaFormatter(-1), "has_children")
            MaritalStatusScreen::class -> createFormCriteria(::MaritalStatusScreen, ValueCriteriaFormatter(0), "marital_status")
            RelationTypeScreen::class -> createFormCriteria(::RelationTypeScreen, ValueCriteriaFormatter(0), "relation_type")
            ReligionScreen::class -> createFormCriteria(::ReligionScreen, ValueCriteriaFormatter(0), "religion")
            SmokerScreen::class -> createFormCriteria(::SmokerScreen, ValueCriteriaFormatter(0), "smoker")
            SeekSmokerScreen::class -> createListCriteria(::SeekSmokerScreen, DefaultNameCriteriaFormatter(-1), "smoker")
            StudiesScreen::class -> createFormCriteria(::StudiesScreen, ValueCriteriaFormatter(0), "studies")
            SeekStudiesScreen::class -> createListCriteria(::SeekStudiesScreen, DefaultNameCriteriaFormatter(-1), "studies")
            // Hobbies and sports take the form path but format with DefaultNameCriteriaFormatter
            // instead of ValueCriteriaFormatter. Note that the key "sports" is plural while the
            // screen name is not.
            HobbiesScreen::class -> createFormCriteria(::HobbiesScreen, DefaultNameCriteriaFormatter(0), "hobbies")
            SportScreen::class -> createFormCriteria(::SportScreen, DefaultNameCriteriaFormatter(0), "sports")
            // Height is the only form criterion that passes formatHeight into its
            // ValueCriteriaFormatter.
            HeightScreen::class -> createFormCriteria(::HeightScreen, ValueCriteriaFormatter(0, ::formatHeight), "height")
            // This is the only call to the helpers that overrides the default parser, swapping
            // DefaultCriteriaItemParser for ValueCriteriaItemParser.
            HeightSeekScreen::class -> createListCriteria(::HeightSeekScreen, SelectionCriteriaFormatter(::formatHeight), "height", ValueCriteriaItemParser())
            // Age is built inline because neither helper creates an AgeCriteriaFeature, which
            // needs brandResources. Unlike createScreen, the feature and the edit are constructed
            // inside the lambda, so each time the screen invokes it a fresh feature and a fresh
            // ListCriteriaEdit are created.
            SeekAgeScreen::class -> SeekAgeScreen(memberMeStore) {
                // The key "age" is paired with ValueCriteriaItemParser, as height-seeking is.
                // SelectionCriteriaFormatter gets no formatting function here.
                CriteriaViewModelFactory(AgeCriteriaFeature(referentialListsService, brandResources, memberMeStore, SelectionCriteriaFormatter(), executorFactory.ioContext, membersService), ListCriteriaEdit(memberMeStore, "age", ValueCriteriaItemParser()))
            }
            // Fragments given ::factory obtain their view models from the shared
            // ProfileCaptureViewModelFactory rather than from a criteria-specific factory.
            SharingLiquidityFragment::class -> SharingLiquidityFragment(remoteConfig, ::factory)
            EssayFragment::class -> EssayFragment(::factory)
            PromptFragment::class -> PromptFragment(appTracker, memberMeStore, ::factory)
            // The rate card fragments get no view model factory, only the tracker and router.
            // RateCardTwoFragment is the only one of the three that also receives brandResources.
            RateCardTwoFragment::class -> RateCardTwoFragment(appTracker, router, brandResources)
            RateCardOneFragment::class -> RateCardOneFragment(appTracker, router)
            RateCardNewDealV2Fragment::class -> RateCardNewDealV2Fragment(appTracker, router)
            // The upload step gets the tracker dedicated to photo uploads along with the member
            // cache. The preview below gets the separate completion tracker.
            UploadPhotoFragment::class -> UploadPhotoFragment(profileCaptureUploadPhotoCampaignTracker, router, memberCache, ::factory)
            ProfileCapturePreviewFragment::class -> ProfileCapturePreviewFragment(profileCaptureCompletionCampaignTracker, remoteConfig, ::factory)
            // This class takes no arguments, so the else branch would build it the same way by
            // reflection; matching it here creates it directly.
            ProfileCaptureStartFragment::class -> ProfileCaptureStartFragment()
            IntermediateCaptureFragment::class -> IntermediateCaptureFragment()
            SafetyTipsFragment::class -> SafetyTipsFragment(brandResources, remoteConfig)
            IncognitoFragment::class -> IncognitoFragment(brandResources, appTracker, ::factory)
            // MockCaptureFragment is also created directly with no dependencies.
            MockCaptureFragment::class -> MockCaptureFragment()

            else -> super.instantiate(classLoader, className)
        }

    /**
     * screenFactory is a screen constructor reference that takes the member store and a provider
     * of a ViewModelProvider.Factory. The provider lambda captures feature and edit, which are
     * built once per call. Each invocation of the provider therefore returns a new
     * CriteriaViewModelFactory wrapping those same two instances.
     */
    private fun <B : ViewBinding> createScreen(
        screenFactory: (MemberStoreObservable, () -> ViewModelProvider.Factory) -> BaseCriteriaFragment<B>,
        feature: CriteriaFeature,
        edit: CriteriaEdit
    ) = screenFactory(memberMeStore) { CriteriaViewModelFactory(feature, edit) }

    /**
     * Builds a screen that reads a referential list and edits a single value. The same key goes to
     * both the feature and the edit, so what is displayed and what is saved refer to one
     * criterion. No call in instantiate overrides the default parser.
     */
    private fun <B : ViewBinding> createFormCriteria(
        screenFactory: (MemberStoreObservable, () -> ViewModelProvider.Factory) -> BaseCriteriaFragment<B>,
        formatter: CriteriaFormatter,
        key: String,
        parser: CriteriaItemParser = DefaultCriteriaItemParser()
    ) = createScreen(
        screenFactory,
        ReferentialCriteriaFeature(referentialListsService, memberMeStore, key, formatter, executorFactory.ioContext, membersService),
        FormCriteriaEdit(memberMeStore, key, parser)
    )

    /**
     * This is the list counterpart of createFormCriteria: KeyedCriteriaFeature with
     * ListCriteriaEdit under one shared key. Both variants load on executorFactory.ioContext, and
     * HeightSeekScreen is the only caller that supplies its own parser.
     */
    private fun <B : ViewBinding> createListCriteria(
        screenFactory: (MemberStoreObservable, () -> ViewModelProvider.Factory) -> BaseCriteriaFragment<B>,
        formatter: CriteriaFormatter,
        key: String,
        parser: CriteriaItemParser = DefaultCriteriaItemParser()
    ) = createScreen(
        screenFactory,
        KeyedCriteriaFeature(referentialListsService, memberMeStore, key, formatter, executorFactory.ioContext, membersService),
        ListCriteriaEdit(memberMeStore, key, parser)
    )
}
