package net.jalvivia.android.app

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import android.view.MotionEvent
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import androidx.recyclerview.widget.ListAdapter
import net.jalvivia.android.app.format.Option
import net.jalvivia.android.criteria.CriteriaIds
import net.jalvivia.android.criteria.edit.CriteriaDoubleRangeFragment
import net.jalvivia.android.criteria.edit.CriteriaEditFragment
import net.jalvivia.android.criteria.edit.CriteriaSingleChoiceFragment
import net.jalvivia.android.picker.PickerView
import java.time.Duration
import android.os.Looper
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.app.ui.dialogs.AnswerDialogFragment
import net.jalvivia.android.app.ui.dialogs.BrandInfoDialogFragment
import net.jalvivia.android.app.ui.dialogs.AnswerPickerDialog
import net.jalvivia.android.app.ui.dialogs.EditEssayDialogFragment
import net.jalvivia.android.app.ui.dialogs.ThematicAnnounceDialogFragment
import net.jalvivia.android.app.ui.profile.AnswerView
import net.jalvivia.android.app.ui.profile.EditProfilePhotoItemView
import net.jalvivia.android.assertApart
import net.jalvivia.android.atPhoneSize
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.me.MeFragment
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.labelled
import net.jalvivia.android.signInFromStart
import net.jalvivia.android.tap
import net.jalvivia.android.spotify.search.SpotifySearchActivity
import net.jalvivia.android.spotify.track.SpotifyTrackFragment
import net.jalvivia.android.spotify.track.pickSong
import net.jalvivia.android.user.edit.profile.EditProfileIds
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Me tab's edit button opens the own profile's edit screen, whose about-me text and Spotify track are saved on the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Empties the registry's private instances map by reflection, so the gets below do not
        // return objects kept from an earlier test in the same process.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        // Logs alice in through the registry's auth service; body!! fails the test if the login
        // returns no body.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
    }

    @After
    fun tearDown() = standIn.close()

    /** From the launcher to the Me tab, whose edit button gives the edit screen's link, opened in MainActivity. */
    private fun openEditScreen(): Pair<MainActivity, EditProfileFragment> {
        val router = DependencyRegistry.get<AppRouter>()
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        // Waits until the splash has finished before MainActivity is built.
        awaitUntil { splash.isFinishing }
        val controller = Robolectric.buildActivity(MainActivity::class.java, router.editProfileRoutes().editPhotos()).setup()
        val main = controller.get()
        // The MeFragment under the "manage" tag has a view only once it is created, so the wait
        // precedes the click.
        awaitUntil { (main.supportFragmentManager.findFragmentByTag("manage") as MeFragment?)?.view != null }
        (main.supportFragmentManager.findFragmentByTag("manage") as MeFragment).getBinding().content.header.editButton.performClick()
        // Robolectric records the started intent instead of launching it, so its link can be
        // checked and then replayed.
        val link = shadowOf(main).nextStartedActivity
        assertEquals("/profile-edit", link.data!!.path)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        // Delivers the link to the running MainActivity through newIntent, instead of starting a
        // second one.
        controller.newIntent(link)
        awaitUntil { (main.supportFragmentManager.findFragmentByTag("profile-edit") as EditProfileFragment?)?.view != null }
        val screen = main.supportFragmentManager.findFragmentByTag("profile-edit") as EditProfileFragment
        // A non-empty title is taken as the sign that the screen's data has loaded.
        awaitUntil { screen.getBinding().titleText.text.isNotEmpty() }
        return main to screen
    }

    @Test
    fun theEditScreensPhotoButtonOpensThePhotoList() {
        val (main, screen) = openEditScreen()
        tap(screen.getBinding().photoView, "Add a photo")
        // The photo button, too, leaves a link that must resolve to MainActivity.
        val link = shadowOf(main).nextStartedActivity
        assertEquals("/picture-upload", link.data!!.path)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
    }

    @Test
    fun theMeTabOpensTheEditScreenAndTheAboutMeTextIsSaved() {
        val (_, screen) = openEditScreen()
        screen.getBinding().essayView.binding.answerView.performClick()
        awaitUntil { screen.childFragmentManager.findFragmentByTag("EDIT_ESSAY_DIALOG_TAG")?.view != null }
        val dialog = screen.childFragmentManager.findFragmentByTag("EDIT_ESSAY_DIALOG_TAG") as EditEssayDialogFragment
        dialog.getBinding().nameInput.setText("I like long walks by the lake.")
        dialog.getBinding().saveButton.performClick()

        val members = DependencyRegistry.get<ServiceFactory>().get(MembersService::class.java)
        // Polls the member from the server until the saved text comes back. The next waits then
        // check that the dialog closed and the row shows the text.
        awaitUntil { members.getMembers().body?.member?.announce?.text == "I like long walks by the lake." }
        awaitUntil { screen.childFragmentManager.findFragmentByTag("EDIT_ESSAY_DIALOG_TAG") == null }
        awaitUntil { screen.getBinding().essayView.binding.answerView.binding.footerSection.subtitleText.text.toString() == "I like long walks by the lake." }
        // Under the about-me text, the prompts a member may answer.
        labelled(screen.getBinding().thematicAnnouncesView.laidOut(4000), "In my free time")
    }

    /**
     * The song card shows its title and "Add a song"; a tap on the card opens the song search, the picked track is saved and
     * shows inside the card, and its action button's Delete removes it, bringing "Add a song" back.
     */
    @Test
    fun theSpotifyItemOpensTheSongSearchAndThePickedTrackIsSaved() {
        val (main, screen) = openEditScreen()
        val card = screen.getBinding().spotifyView
        atPhoneSize(card)
        labelled(card, "Add a song")
        tap(card, "My song")
        val search = shadowOf(main).nextStartedActivityForResult
        assertEquals(SpotifySearchActivity::class.java.name, app.packageManager.resolveActivity(search.intent, 0)!!.activityInfo.name)

        // The member searches "Night Train", taps the track and confirms it on the song details screen.
        val picked = pickSong(search.intent, "Night Train", "Night Train to Lyon", "Add a song")
        assertEquals(Activity.RESULT_OK, picked.resultCode)
        // Hands the search's result back to MainActivity, as if the search activity had returned
        // it.
        shadowOf(main).receiveResult(search.intent, picked.resultCode, picked.resultData)
        // "cat5" is the id the server records for the picked track.
        awaitUntil { songAtTheServer() == "cat5" }
        // The screen reloads the member after the save and shows the picked track, inside the card, in place of "Add a song".
        val track = awaitUntilValue { (screen.childFragmentManager.findFragmentByTag("spotify:cat5") as SpotifyTrackFragment?)?.takeIf { it.view != null } }
        awaitUntil { track.getBinding().playerBinding.trackTitleLine1.text.toString() == "Night Train to Lyon" }
        atPhoneSize(card)
        labelled(card, "Night Train to Lyon")
        labelled(card, "The Pilat Trio")
        // Builds the view's rectangle in window coordinates from getLocationInWindow and its size;
        // the card's rectangle must contain the track's.
        fun rect(view: View) = IntArray(2).also(view::getLocationInWindow).let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        assertTrue("the track ${rect(track.requireView())} lies outside the song card ${rect(card)}", rect(card).contains(rect(track.requireView())))

        tap(track.getBinding().playerBinding.playButton)
        // The play button opens the options as an AnswerDialogFragment; singleOrNull gives null,
        // so the polling continues, while there are none or several.
        val options = awaitUntilValue { screen.childFragmentManager.fragments.filterIsInstance<AnswerDialogFragment>().singleOrNull()?.view }
        tap(options, "Delete")
        // Deleting empties the song at the server, and the card then returns to its "Add a song"
        // label.
        awaitUntil { songAtTheServer() == null }
        awaitUntil { runCatching { labelled(card, "Add a song") }.isSuccess }
    }

    /**
     * Bruno's screen at phone size: his thematic answer's title, answer and button lie apart, as do the six photo slots (his
     * photo shown in the first) and the deal breakers' title and chips; a tap on the answer opens its editor on it.
     */
    @Test
    fun brunosAnswerPhotoSlotsAndDealBreakersLieApartAndHisAnswerOpensInItsEditor() {
        // Replaces the alice token from logIn with bruno's before the screen opens, so the screen
        // loads his profile.
        DependencyRegistry.get<TokenStore>().setToken(DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("bruno@example.test", "bruno-secret", null).body!!.accessToken)
        val (_, screen) = openEditScreen()
        // The first child of the answers list is looked up anew on each call instead of being
        // held.
        fun answer() = screen.getBinding().thematicAnnouncesView.findViewById<RecyclerView>(net.jalvivia.android.R.id.recyclerView).getChildAt(0) as AnswerView
        awaitUntil { answer().binding.footerSection.subtitleText.text.toString() == "Vinyl fairs" }
        // His photo is loaded in its slot before the screen is laid out (a later load would lay it out again under the tap).
        awaitUntil { screen.getBinding().photoView.findViewById<EditProfilePhotoItemView>(EditProfileIds.burnaboomItem1).binding.photoImage.drawable is BitmapDrawable }
        atPhoneSize(screen.requireView())
        answer().binding.footerSection.run { assertApart(titleText, subtitleText, closeButton) }
        val photos = screen.getBinding().photoView
        val slots = listOf(EditProfileIds.burnaboomItem1, EditProfileIds.burnaboomItem2, EditProfileIds.burnaboomItem3,
            EditProfileIds.burnaboomItem4, EditProfileIds.burnaboomItem5, EditProfileIds.burnaboomItem6).map { photos.findViewById<EditProfilePhotoItemView>(it) }
        // The six slots and the add button must not overlap.
        assertApart(*slots.toTypedArray(), photos.findViewById(EditProfileIds.addButton))
        assertApart(slots[0].binding.photoImage)
        // The deal breakers' empty text and their first two chips must not overlap.
        screen.getBinding().dealBreakerView.binding.run { assertApart(emptyText, recyclerView.getChildAt(0), recyclerView.getChildAt(1)) }

        tap(answer().binding.footerSection.subtitleText)
        val editor = screen.dialog<ThematicAnnounceDialogFragment>("EDIT_THEMATIC_ANNOUNCE_TAG")
        // The editor opens holding his saved answer.
        assertEquals("Vinyl fairs", editor.getBinding().editBirthdateInput.text.toString())
    }

    /** The answer rows open their dialogs: the eyes' single answer, saved on the server; the sought age's two-thumb range, whose dragged thumb moves the chosen bound. */
    @Test
    fun theAnswerRowsOpenTheirDialogsWhoseChoicesAreSaved() {
        val (_, screen) = openEditScreen()

        // Eyes (3 at the start): the tapped answer is confirmed.
        row(screen.getBinding().refListDefinedView, "eyes").performClick()
        val eyes = screen.dialog<CriteriaEditFragment>("eyes")
        // Laying the list out 1000 px tall gives its items view holders, which
        // findViewHolderForAdapterPosition needs.
        val choices = eyes.getBinding().choiceView.laidOut(1000)
        // The first answer not already selected, so the tap changes the choice.
        val other = choices.items.indexOfFirst { !it.isSelected }
        choices.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        awaitUntil { choices.items[other].isSelected }
        eyes.getBinding().secondaryButton.performClick()
        // Reads the saved eyes id at the server until it equals the tapped choice's; a missing key
        // reads as null, and the polling goes on.
        awaitUntil { atTheServer { it.getJSONObject("profile").getJSONObject("eyes").getJSONObject("id").getInt("id") } == choices.items[other].id }

        // Sought age (28-45 at the start), read under its title: the lower thumb moved one step up.
        labelled(row(screen.getBinding().secondRefListDefinedView, "age"), "From 28 to 45")
        row(screen.getBinding().secondRefListDefinedView, "age").performClick()
        val age = screen.dialog<CriteriaDoubleRangeFragment>("age")
        val slider = age.requireView().findViewById<RangeSlider>(CriteriaIds.slider).laidOut(100)
        // This is the track's usable width, excluding the side padding at both ends.
        val width = slider.width - 2 * slider.trackSidePadding
        // Maps a slider value to a touch x. For instance, with padding 40, width 1000 and a range
        // of 18 to 118, the value 28 lands at 40 + 10/100 × 1000 = 140.
        fun x(value: Float) = slider.trackSidePadding + (value - slider.valueFrom) / (slider.valueTo - slider.valueFrom) * width
        // The lower thumb's current value.
        val from = slider.values[0]
        // Presses on the lower thumb, drags it one step right and releases it there; y 50 is the
        // middle of the 100 px height.
        listOf(MotionEvent.ACTION_DOWN to x(from), MotionEvent.ACTION_MOVE to x(from + 1), MotionEvent.ACTION_UP to x(from + 1)).forEach { (action, at) ->
            slider.onTouchEvent(MotionEvent.obtain(0, 0, action, at, 50f, 0))
        }
        val min = age.getBinding().rangeView.getSelectedMinId()
        // The slider values count positions in rangeView.items, so the lower bound one step up is
        // the item after the old one.
        assertEquals(age.getBinding().rangeView.items[from.toInt() + 1].id, min)
        age.getBinding().secondaryButton.performClick()
    }

    /** The weight row (unanswered) opens the wheel; the value turned to its middle is confirmed and saved on the server. */
    @Test
    fun theWeightRowOpensTheWheelWhosePickedValueIsSaved() {
        val (_, screen) = openEditScreen()
        row(screen.getBinding().refListUndefinedView, "weight").performClick()
        val wheel = screen.dialog<CriteriaSingleChoiceFragment>("weight")
        // Lays the wheel out 200 px tall so that its first rows get view holders.
        val picker = wheel.getBinding().rangeView.findViewById<PickerView>(CriteriaIds.picker).laidOut(200).laidOut(200)
        // The row at adapter position 2 is the one to bring in.
        val target = picker.findViewHolderForAdapterPosition(2)!!.itemView
        // Scrolls by the distance from the padded top edge to the row's centre; with top 300,
        // bottom 400 and paddingTop 250, that is 100 px.
        picker.smoothScrollBy(0, (target.top + target.bottom) / 2 - picker.paddingTop)
        // Each poll moves the main looper's clock on by 50 ms, letting the smooth scroll advance
        // until the wheel marks a value as selected.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); wheel.getBinding().rangeView.items.any { it.isSelected } }
        val picked = wheel.getBinding().rangeView.items.single { it.isSelected }
        // The row brought in reads "over 80 kg".
        assertEquals("over 80 kg", picked.text)
        wheel.getBinding().secondaryButton.performClick()
        awaitUntil { atTheServer { it.getJSONObject("profile").getJSONObject("weight").getJSONObject("id").getInt("id") } == picked.id }
    }

    /**
     * Bruno opens an answer's link (the vaccine card's among them): the answer's picker shows its title over its answers in
     * rows, his saved one checked, the vaccine's under the brand's note, read and closed by its button; a tapped row is saved and shown on the edit screen.
     */
    @Test
    fun anAnswersLinkOpensItsPickerWhoseTappedRowIsSaved() {
        // Signs bruno in from the start with the covid_vaccine flag on, for the vaccine picker
        // below.
        signInFromStart(standIn, "bruno@example.test", "bruno-secret", mapOf("feature-flip" to mapOf("covid_vaccine" to true)))
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        awaitUntil { splash.isFinishing }
        // Opens MainActivity straight on the edit route for one answer. It returns the activity
        // together with the picker dialog's view, laid out at phone size.
        fun picker(answer: String): Pair<MainActivity, View> {
            val main = Robolectric.buildActivity(MainActivity::class.java, DependencyRegistry.get<AppRouter>().editProfileRoutes().editProfile(false, answer)).setup().get()
            return main to atPhoneSize(awaitUntilValue { main.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? AnswerPickerDialog)?.view } })
        }
        val (main, smoker) = picker("smoker")
        // The title and the three answers must not overlap.
        assertApart(*listOf("Smoker", "No", "Occasionally", "Yes").map { labelled(smoker, it) }.toTypedArray())
        tap(smoker, "Occasionally")
        // Lets 300 ms of main-looper time pass after the tap before the server is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // "Occasionally" is saved as id 2.
        awaitUntil { atTheServer { it.getJSONObject("profile").getJSONObject("smoker").getJSONObject("id").getInt("id") } == 2 }
        val screen = main.supportFragmentManager.findFragmentByTag("profile-edit") as EditProfileFragment
        // The edit screen under the picker then shows the new answer.
        awaitUntil { runCatching { labelled(atPhoneSize(screen.requireView()), "occasionally") }.isSuccess }

        val (vaccineMain, vaccine) = picker("VACCINE_STATUS")
        // His saved answer is already checked when the picker opens.
        assertEquals(true, (labelled(vaccine, "Vaccinated") as Checkable).isChecked)
        // The brand's note opens over the vaccine picker.
        val note = awaitUntilValue { vaccineMain.supportFragmentManager.fragments.firstNotNullOfOrNull { (it as? BrandInfoDialogFragment)?.view } }
        assertApart(*listOf("Vaccine status", "Your vaccination status is shown on your Jalvivia profile", "OK").map { labelled(atPhoneSize(note), it) }.toTypedArray())
        val ok = labelled(note, "OK") as TextView
        // Compares the text colour with the button's tint in its current state; the ratio must
        // reach at least 4.5:1.
        assertTrue("OK's text is unreadable on its button", ColorUtils.calculateContrast(ok.currentTextColor, ok.backgroundTintList!!.getColorForState(ok.drawableState, 0)) >= 4.5)
        tap(ok)
        // OK must close the note; only then is an answer tapped.
        awaitUntil { vaccineMain.supportFragmentManager.fragments.none { it is BrandInfoDialogFragment } }
        tap(vaccine, "Not vaccinated")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // "Not vaccinated" is saved as id 2.
        awaitUntil { atTheServer { it.getJSONObject("profile").getJSONObject("vaccine_status").getJSONObject("id").getInt("id") } == 2 }
    }

    /** The row of [key] in an answer list of the edit screen. */
    private fun row(list: RecyclerView, key: String): View {
        // The edit screen's lists are taken to use a ListAdapter of Option; the cast is unchecked.
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as ListAdapter<Option, *>
        // ListAdapter applies submitted lists asynchronously, so the wait lasts until the key is
        // in the current list.
        awaitUntil { adapter.currentList.any { it.key == key } }
        // A tall layout binds enough rows for the key's position to have a view holder.
        // findViewHolderForAdapterPosition returns null for an unbound one, and the !! then fails.
        list.laidOut(4000)
        return list.findViewHolderForAdapterPosition(adapter.currentList.indexOfFirst { it.key == key })!!.itemView
    }

    /**
     * Polls for a child fragment with the tag whose view exists. Since as T? is unchecked, a wrong
     * type only fails as a ClassCastException where the result is used.
     */
    private fun <T : DialogFragment> EditProfileFragment.dialog(tag: String): T =
        awaitUntilValue { @Suppress("UNCHECKED_CAST") (childFragmentManager.findFragmentByTag(tag) as T?)?.takeIf { it.view != null } }

    private fun <V : View> V.laidOut(height: Int) = apply {
        // The view is exactly 1080 px wide and the given height, laid out at the origin; apply
        // returns it so calls can chain.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
    }

    /**
     * Fetches the member with the current token and passes its "member" object to read. Any
     * exception, such as one from a missing key, gives null, so awaitUntil goes on polling.
     */
    private fun <T> atTheServer(read: (JSONObject) -> T): T? = OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl() + "/members/me")
        .header("Authorization", "Bearer ${DependencyRegistry.get<TokenStore>().getToken()}").build()
    ).execute().use { runCatching { read(JSONObject(it.body!!.string()).getJSONObject("member")) }.getOrNull() }

    private fun <T> awaitUntilValue(what: () -> T?): T {
        // Holds the last non-null result so that it can be returned after the wait.
        var value: T? = null
        awaitUntil { what()?.also { value = it } != null }
        return value!!
    }

    /**
     * optJSONObject gives null when the member has no songs; when songs is present, getJSONObject
     * requires an item with an id.
     */
    private fun songAtTheServer(): String? = OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl() + "/members/me")
        .header("Authorization", "Bearer ${DependencyRegistry.get<TokenStore>().getToken()}").build()
    ).execute().use { JSONObject(it.body!!.string()).getJSONObject("member").optJSONObject("songs")?.getJSONObject("item")?.getString("id") }

    /**
     * Runs up to 800 rounds of idling the main looper, checking the condition and sleeping 25 ms,
     * about 20 s of sleep in all, before throwing an AssertionError.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }
}
