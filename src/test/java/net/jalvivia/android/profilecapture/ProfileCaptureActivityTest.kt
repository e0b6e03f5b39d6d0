package net.jalvivia.android.profilecapture

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import java.io.File
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.atPhoneSize
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItem
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.models.enums.PictureOrigin
import net.jalvivia.android.choosephoto.service.UploadPictureService
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.profile.essay.get.presentation.GetEssayViewModel
import net.jalvivia.android.profilecapture.criteria.BaseCriteriaFragment
import net.jalvivia.android.profilecapture.criteria.screen.SmokerScreen
import net.jalvivia.android.profilecapture.databinding.FreeIncognitoChoicesBinding
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureActivityBinding
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFabBinding
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFabTextBinding
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFooterBinding
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFormBinding
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFullBinding
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureHeaderBinding
import net.jalvivia.android.profilecapture.photo.UploadPhotoFragment
import net.jalvivia.android.profilecapture.preview.presentation.GetPreviewMemberViewModel
import net.jalvivia.android.profilecapture.safety.SafetyTipsFragment
import net.jalvivia.android.profilecapture.sharingliquidity.SharingLiquidityFragment
import net.jalvivia.android.profilecapture.start.ProfileCaptureStartFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tap
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The profile-capture wizard opened by its link, its steps (and its settings item) answered against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileCaptureActivityTest {

    /**
     * Created per test instance. Every service fetched through DependencyRegistry after signIn
     * talks to it until tearDown closes it.
     */
    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        // Reflection empties the registry's private instances map, so objects cached by an earlier
        // test are not reused and are created again for this one. This has to come first, before
        // anything is fetched from the registry below.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theLinkOpensTheWizardWhoseStepsAreSaved() {
        // The settings item and the free incognito step, as the remote flags grant them to Alice's profile key (FM).
        (DependencyRegistry.get<RemoteConfig>() as MutableRemoteConfig).apply {
            // Both flags are set before the activity is built, so they are in place when the
            // wizard starts.
            save("feature-flip", mapOf("settings_in_pc" to true, "free_incognito" to true))
            save("defaults", mapOf("free_incognito_can_access" to "MF, FM"))
        }
        val link = DependencyRegistry.get<AppRouter>().editProfileRoutes().editInterests()
        // Checks that the link resolves to ProfileCaptureActivity through the package manager
        // before launching it directly.
        assertEquals(ProfileCaptureActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(ProfileCaptureActivity::class.java, link).setup().get()
        fun step(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.container)
        val shadow = shadowOf(activity)
        // Wraps awaitOnMain so that a timeout fails with "no <step>", naming the step that never
        // appeared. The original AssertionError is replaced, not chained.
        fun <T> await(what: String, value: () -> T?): T =
            try { awaitOnMain(value) } catch (e: AssertionError) { throw AssertionError("no $what") }

        // Answered profile items (height) are skipped; the steps start with the safety tips.
        await("safety tips") { step() as? SafetyTipsFragment }.requireView().findViewById<View>(R.id.primaryButton).performClick()
        await("start") { step() as? ProfileCaptureStartFragment }.requireView().findViewById<View>(R.id.mainButton).performClick()
        await("sharing opt-in") { step() as? SharingLiquidityFragment }.getBinding().secondaryButton.performClick()

        // The smoker question lists the referential's answers; one tap saves it and moves on.
        val smoker = await("smoker") { step() as? SmokerScreen }
        // takeIf makes the poll continue until the RecyclerView holds exactly three answer rows.
        val list = await("answers") { smoker.requireView().findViewById<RecyclerView>(R.id.criteriaChoice).takeIf { it.childCount == 3 } }
        // Index 1 is the second row.
        list.getChildAt(1).performClick()
        // A null step also passes the !is check, but await only returns non-null values, so it
        // keeps waiting until some other fragment is shown.
        await("next step") { step().takeIf { it !is SmokerScreen } }

        val members = DependencyRegistry.get<ServiceFactory>().get(MembersService::class.java)
        val saved = await("saved answer") { members.getMembers().body!!.member.profile?.getProfileItem("smoker") }
        assertEquals(JsonMutableProfileItem.Single(net.jalvivia.android.api.xl.models.apixl.members.put.JsonMutableProfileItemValue.Id(2)), saved)
        // The opt-in is sent in the background as the step closes.
        await("sharing opt-in saved") { DependencyRegistry.get<ServiceFactory>().get(AccountService::class.java).getOptins().body?.optin?.sharingLiquidity?.takeIf { it } }

        // The toolbar's settings item opens the account settings (the restricted settings link).
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0)
        // nextStartedActivity removes the intent it returns from the shadow's queue, so later
        // reads only see activities started after this point.
        assertEquals("/account/restricted", shadow.nextStartedActivity.data!!.path)

        // Photo: picked in the gallery, cropped, then uploaded by the app's upload service.
        val pictures = members.getMembers().body!!.member.pictures!!.size
        // binding returns null until the step's view exists and its binding is a
        // ProfileCaptureActivityBinding, so await waits for the photo step.
        val photo = await("photo") { binding<ProfileCaptureActivityBinding>(step()) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" } })
        photo.thirdButton.performClick()
        // A real 400×400 JPEG at quality 90 in cacheDir, so the URI returned below points at a
        // readable file.
        val file = File(app.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The pick's result goes first. Handling it starts the crop, whose intent is then the next
        // one recorded and gets the crop result with the URI and the LIBRARY origin.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("profile_capture.crop.extras.result_picture_uri", Uri.fromFile(file))
            .putExtra("profile_capture.crop.extras.result_picture_origin", PictureOrigin.LIBRARY))
        // Alice already has a photo: the cropped one is uploaded once she confirms it (the button acts once it is ready).
        val upload = await("upload") { photo.actionButton.performClick(); shadowOf(app).nextStartedService }
        assertEquals(UploadPictureService::class.java.name, upload.component!!.className)
        // Robolectric records startService without running the service, so the upload service is
        // built from the recorded intent and its command is run here.
        Robolectric.buildIntentService(UploadPictureService::class.java, upload).create().startCommand(0, 1)

        // Prompt: the answer is saved as a thematic announce.
        val prompt = await("prompt") { binding<ProfileCaptureFullBinding>(step()) }
        // Waits until the prompt's title is filled in before typing the answer.
        await("prompt type") { prompt.titleText.text.takeIf { it.isNotEmpty() } }
        prompt.inputText.setText("Sunday mornings at the market.")
        prompt.secondFab.performClick()
        // The intermediate step's fab leads on to the seek criteria.
        await("intermediate") { binding<ProfileCaptureFabTextBinding>(step()) }.fab.performClick()

        // The seek criteria: each passed with its "no preference" or next button.
        for (n in 1..7) {
            val criteria = await("seek criteria $n") { step() as? BaseCriteriaFragment<*> }
            val header = ProfileCaptureHeaderBinding.bind(criteria.requireView())
            (if (header.headerButton.visibility == View.VISIBLE) header.headerButton else header.actionButton).performClick()
            await("after seek criteria $n") { step().takeIf { it !== criteria } }
        }

        val essay = await("essay") { binding<ProfileCaptureFormBinding>(step()) }
        // The text is typed once the step has shown the essay it loads (none yet), which would replace it.
        await("loaded essay") { ViewModelProvider(step()!!)[GetEssayViewModel::class.java].liveData.value }
        essay.inputText.setText("Curious, patient and fond of long walks.")
        essay.fab.performClick()
        // The rate card's secondary button must start an activity whose link path is /payment,
        // read next from the shadow's queue.
        await("rate card") { binding<ProfileCaptureFooterBinding>(step()) }.footerSecondaryButton.performClick()
        assertEquals("/payment", shadow.nextStartedActivity.data!!.path)
        // The preview's fab is only clicked once it is VISIBLE.
        await("end preview") { binding<ProfileCaptureFabBinding>(step())?.takeIf { it.fab.visibility == View.VISIBLE } }.fab.performClick()

        // Free incognito, the last step: the choice is saved and the wizard closes.
        await("free incognito") { binding<FreeIncognitoChoicesBinding>(step()) }.choicesView.activateChoice.performClick()
        // takeIf turns false into null, so the poll runs until isFinishing is true.
        await("closed wizard") { activity.isFinishing.takeIf { it } }

        // The last saves may still be on their way when the wizard closes.
        val me = await("essay saved") { members.getMembers().body!!.member.takeIf { it.announce?.text == "Curious, patient and fond of long walks." } }
        assertEquals(pictures + 1, me.pictures!!.size)
        assertTrue(me.thematicAnnounces!!.any { it.value == "Sunday mornings at the market." })
        assertEquals("Curious, patient and fond of long walks.", me.announce?.text)
        // The incognito choice is also saved asynchronously, so it is polled until isActivated is
        // true.
        await("incognito saved") { DependencyRegistry.get<ServiceFactory>().get(IncognitoService::class.java).fetch().body?.incognito?.isActivated?.takeIf { it } }
    }

    /** Chloe, who has no photo yet, turns her phone on the photo step: the photo she then picks is uploaded once. */
    @Test
    fun aPhotoPickedOnTheRecreatedPhotoStepIsUploadedOnce() {
        // Replaces the token stored by signIn with a second account, which starts with no photo,
        // before the activity is built.
        DependencyRegistry.get<TokenStore>().setToken(DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("chloe@example.test", "chloe-secret", null).body!!.accessToken)
        val controller = Robolectric.buildActivity(ProfileCaptureActivity::class.java, DependencyRegistry.get<AppRouter>().editProfileRoutes().editInterests()).setup()
        fun step(): Fragment? = controller.get().supportFragmentManager.findFragmentById(R.id.container)
        awaitOnMain { step() as? SafetyTipsFragment }.requireView().findViewById<View>(R.id.primaryButton).performClick()
        awaitOnMain { step() as? ProfileCaptureStartFragment }.requireView().findViewById<View>(R.id.mainButton).performClick()
        awaitOnMain { step() as? SharingLiquidityFragment }.getBinding().secondaryButton.performClick()
        // Answers the smoker question with its second row, which leads to the photo step.
        awaitOnMain { (step() as? SmokerScreen)?.requireView()?.findViewById<RecyclerView>(R.id.criteriaChoice)?.takeIf { it.childCount == 3 } }.getChildAt(1).performClick()
        // Returns the preview view model's current value, or null while the photo step or its view
        // is missing. The view model is looked up with the step fragment as its owner.
        fun preview() = (step() as? UploadPhotoFragment)?.takeIf { it.view != null }?.let { ViewModelProvider(it)[GetPreviewMemberViewModel::class.java].liveData.value }
        // The first preview object is kept so a later load can be told apart by identity.
        val shown = awaitOnMain { preview() }

        // The recreated step shows her preview again, then loads it anew; she picks a photo in the gallery and crops it.
        controller.recreate()
        // Polls until the recreated step publishes a preview object that is not the one shown
        // before recreation.
        awaitOnMain { preview()?.takeIf { it !== shown } }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" } })
        // step() goes through controller.get(), which now returns the recreated activity.
        binding<ProfileCaptureActivityBinding>(step())!!.thirdButton.performClick()
        val file = File(app.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The shadow is taken of the recreated activity, because its result intents are recorded
        // there.
        val shadow = shadowOf(controller.get())
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("profile_capture.crop.extras.result_picture_uri", Uri.fromFile(file))
            .putExtra("profile_capture.crop.extras.result_picture_origin", PictureOrigin.LIBRARY))
        // The first nextStartedService must be the upload, and nothing may follow it: a second
        // recorded start would mean a duplicate upload.
        assertEquals(UploadPictureService::class.java.name, awaitOnMain { shadowOf(app).nextStartedService }.component!!.className)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun aWizardRestoredAfterItsProcessDiedShowsItsStep() {
        val link = DependencyRegistry.get<AppRouter>().editProfileRoutes().editInterests()
        val first = Robolectric.buildActivity(ProfileCaptureActivity::class.java, link).setup()
        awaitOnMain { first.get().supportFragmentManager.findFragmentById(R.id.container) as? SafetyTipsFragment }
        // The first activity is paused and stopped before its state is saved, and that Bundle is
        // the only thing handed to the new one.
        val saved = Bundle().also { first.pause().stop().saveInstanceState(it) }

        // A new process: the activity comes back from its saved state alone, with a new view model.
        val restored = Robolectric.buildActivity(ProfileCaptureActivity::class.java, link).setup(saved).get()
        val tips = awaitOnMain { restored.supportFragmentManager.findFragmentById(R.id.container) as? SafetyTipsFragment }
        // The restored window is given a phone size before tap acts on the button, instead of the
        // performClick used in the other tests.
        atPhoneSize(restored.window.decorView)
        tap(tips.requireView().findViewById(R.id.primaryButton))
        awaitOnMain { restored.supportFragmentManager.findFragmentById(R.id.container) as? ProfileCaptureStartFragment }
    }

    /**
     * Returns null when the fragment is null, is not a ViewBindingFragment, has no view yet, or
     * its binding is not a B. Since B is reified, the as? check tests the real type.
     */
    private inline fun <reified B> binding(fragment: Fragment?): B? =
        (fragment as? ViewBindingFragment<*>)?.takeIf { it.view != null }?.getBinding() as? B
}
