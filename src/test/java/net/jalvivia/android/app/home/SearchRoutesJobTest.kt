/*
 * Drives the search screens of MainActivity end to end against a local ApiStandIn server. Each
 * test starts from a routed link, waits for fragments and views with the polling helpers, and
 * clicks through them. It then checks either the next started activity's link or the server's
 * state. logIn resets the DependencyRegistry, points the remote config at the server, logs a
 * member in for a token and runs the launcher once, so each test starts signed in with the loaded
 * configuration. awaitUntil and awaitUntilValue idle the main looper between polls, because the
 * screens' results arrive asynchronously through it.
 */
package net.jalvivia.android.app.home

import android.content.Intent
import android.view.MenuItem
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import net.jalvivia.android.api.xl.services.SavedSearchService
import net.jalvivia.android.search.hub.presentation.CreateSavedSearchItem
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import android.widget.Button
import android.widget.ViewFlipper
import net.jalvivia.android.R
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.TokenStore
import net.jalvivia.android.api.xl.services.AuthService
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.criteria.edit.CriteriaChoiceFragment
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.members.list.ui.MembersListLayout
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.payment.navigation.PaymentActivity
import net.jalvivia.android.one.profile.view.swipe.view.SwipeListFragment
import net.jalvivia.android.search.form.SearchFormFragment
import net.jalvivia.android.search.hub.HubViewIds
import net.jalvivia.android.search.hub.SearchHubContainerFragment
import net.jalvivia.android.search.hub.presentation.PaymentItem
import net.jalvivia.android.search.hub.presentation.SavedSearchViewData
import net.jalvivia.android.search.hub.view.SavedSearchAdapter
import net.jalvivia.android.search.list.SearchResultFragment
import net.jalvivia.android.unlogged.splash.SplashActivity
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.services.InteractionExclusionsService
import net.jalvivia.android.search.AlgoliaSearchActivity
import android.app.Activity
import android.widget.EditText
import androidx.core.view.children
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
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

/** The search form's link (the hub's criteria card) opens the form over the main screen's tab bar; its button's link opens the results. */
@RunWith(RobolectricTestRunner::class)
class SearchRoutesJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Clearing the registry's private instances map forces every dependency to be created
        // again. This keeps instances from an earlier test from hiding the configuration saved
        // next.
        DependencyRegistry::class.java.getDeclaredField("instances").apply { isAccessible = true }
            .let { (it.get(DependencyRegistry) as MutableMap<*, *>).clear() }
        // The server's internal settings are merged over the existing namespace rather than
        // replacing it.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
        app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
        // The token comes from a direct login call and is stored before the launcher starts, so
        // the launcher sees a logged-in member.
        val tokens = DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("alice@example.test", "alice-secret", null).body!!
        DependencyRegistry.get<TokenStore>().setToken(tokens.accessToken)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)).setup().get()
        awaitUntil { splash.isFinishing }
        // Set after the launcher has loaded the configuration, which replaces this namespace.
        config.save("feature-flip", mapOf("search_monetization" to true))
    }

    /** The count requests of the form may still run: let them end before the stand-in stops. */
    @After
    fun tearDown() {
        // About two seconds of draining: 40 rounds of idling the looper and sleeping 50 ms.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        standIn.close()
    }

    @Test
    fun theCriteriaLinkOpensTheFormWhoseButtonLinkOpensItsResults() {
        // registrationWelcome(true) builds the form's link. Resolving it through the package
        // manager confirms that a real open would land in MainActivity.
        val link = DependencyRegistry.get<AppRouter>().registrationRoutes().registrationWelcome(true)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller.get()

        // The form loads its criteria from the stand-in.
        awaitUntil {
            (activity.supportFragmentManager.findFragmentByTag("search/criteria") as SearchFormFragment?)?.view
                ?.findViewById<ViewFlipper>(R.id.search_form_flipper)?.displayedChild == 1
        }
        val form = activity.supportFragmentManager.findFragmentByTag("search/criteria")!!
        // The form fills the main container while the tab bar fragment is hidden, so the form is
        // shown over the tab bar. The true given to the link arrives as shouldCreateSavedSearch.
        assertEquals(R.id.container, form.id)
        assertTrue(form.requireArguments().getBoolean("shouldCreateSavedSearch"))
        assertTrue(activity.supportFragmentManager.findFragmentByTag("bottom_navigation_bar")!!.isHidden)

        // The button counts the members of the criteria; its link comes back to the main screen (single task) with them.
        val button = form.requireView().findViewById<Button>(R.id.search_form_button)
        awaitUntil { button.isEnabled && button.text.startsWith("See ") }
        // The count is the first number in the button text, and the results list below must show
        // exactly that many members.
        val count = Regex("\\d+").find(button.text)!!.value.toInt()
        assertTrue(count > 0)
        button.performClick()
        // Several activities may have been started. The sequence pulls them until it reaches the
        // results path, and fails if it runs out first.
        val results = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.data?.path == "/search/advanced/results" }
        // newIntent hands the results link to the running activity, as a single-task activity
        // would receive it.
        controller.newIntent(results)
        awaitUntil {
            (activity.supportFragmentManager.findFragmentByTag("search/advanced/results") as SearchResultFragment?)?.view
                ?.findViewById<MembersListLayout>(R.id.list_members)?.adapter?.itemCount == count
        }

        // Opened to create a saved search, the results ask for its name and save it on the server.
        val save = awaitUntilValue { activity.supportFragmentManager.findFragmentByTag("SaveSearchFragment")?.view }
        save.findViewById<EditText>(R.id.save_search_name).setText("Everyone")
        save.findViewById<Button>(R.id.save_search_button).performClick()
        awaitUntil { savedSearches().contains("Everyone") }
    }

    /**
     * Reads the names straight from SavedSearchService with the current token, so the checks see
     * the server's state rather than the screen.
     */
    private fun savedSearches() = DependencyRegistry.get<ServiceFactory>().get(SavedSearchService::class.java)
        .getSavedSearches().body!!.searches.map { it.name }

    /** A criterion's row opens its choice dialog; the chosen value goes into the results link. */
    /** The form opened by its link in MainActivity, once its criteria are loaded. */
    private fun openForm(): Pair<ActivityController<MainActivity>, SearchFormFragment> {
        // registrationWelcome(false) opens the form without the saved-search flag.
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            DependencyRegistry.get<AppRouter>().registrationRoutes().registrationWelcome(false)).setup()
        // Returns only once the form's flipper shows child 1, the page the first test treats as
        // criteria loaded.
        val form = awaitUntilValue {
            (controller.get().supportFragmentManager.findFragmentByTag("search/criteria") as SearchFormFragment?)
                ?.takeIf { it.view?.findViewById<ViewFlipper>(R.id.search_form_flipper)?.displayedChild == 1 }
        }
        return controller to form
    }

    @Test
    fun aCriterionChosenInItsDialogJoinsTheSearch() {
        val (controller, form) = openForm()
        val activity = controller.get()
        val rows = form.requireView().findViewById<RecyclerView>(R.id.search_form_criteria)
        // Measuring and laying the list out by hand gives it rows to look up. The row at position
        // 1 opens the dialog tagged eyes.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        rows.layout(0, 0, 1080, 4000)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = form.childFragmentManager.findFragmentByTag("eyes") as CriteriaChoiceFragment
        // The id of the first choice is read before selecting it, so the results link can be
        // compared against it.
        val chosen = dialog.getBinding().choiceView.items[0].id
        // Waiting for the item's selected state before the secondary button is pressed makes sure
        // the choice is stored before the dialog is confirmed.
        dialog.onCriteriaSelected(0)
        awaitUntil { dialog.getBinding().choiceView.items[0].isSelected }
        dialog.getBinding().secondaryButton.performClick()

        val button = form.requireView().findViewById<Button>(R.id.search_form_button)
        awaitUntil { button.isEnabled && button.text.startsWith("See ") }
        button.performClick()
        val results = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.data?.path == "/search/advanced/results" }
        // The whole link is the assertion message, so a failure shows every query parameter.
        assertEquals(results.data.toString(), chosen.toString(), results.data!!.getQueryParameter("eyes"))
    }

    /** A default distance that is none of the options (5 to 100 km) puts the slider on its first option; the form shows. */
    @Test
    fun aDefaultDistanceOutsideTheOptionsLeavesTheFormShown() {
        // The default is saved before openForm so the form reads it when it builds its slider; 30
        // lands the slider on its first position, value 0.
        val config = DependencyRegistry.get<RemoteConfig>()
        (config as MutableRemoteConfig).save("defaults", config.forNamespace("defaults").all + ("regional_distance_value" to 30))
        val (_, form) = openForm()
        assertEquals(0f, form.getBinding().slider.value)
    }

    /** Opened to create a saved search, the results ask for its name; recreated, they still show one dialog. */
    @Test
    fun theSaveDialogIsShownOnceAfterRecreation() {
        // The map gives an age range of 18 to 99, and true asks the results to create a saved
        // search, which shows the save dialog.
        val link = DependencyRegistry.get<AppRouter>().registrationRoutes().registrationFromMap(mapOf("from_age" to "18", "to_age" to "99"), true)
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        awaitUntilValue { controller.get().supportFragmentManager.findFragmentByTag("SaveSearchFragment") }
        // A restored dialog plus a newly shown one would leave two fragments tagged
        // SaveSearchFragment after recreation; the count must stay 1.
        controller.recreate()
        awaitUntilValue { controller.get().supportFragmentManager.findFragmentByTag("search/advanced/results")?.view }
        assertEquals(1, controller.get().supportFragmentManager.fragments.count { it.tag == "SaveSearchFragment" })
    }

    /** The form's two toggles (online, with a photo) go into its count and its results link. */
    @Test
    fun theTogglesJoinTheSearch() {
        // Bruno's search (women of 25 to 40): Alice and Chloe, both online, Chloe without a photo
        DependencyRegistry.get<TokenStore>().setToken(DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("bruno@example.test", "bruno-secret", null).body!!.accessToken)
        // openForm runs after the token swap above, so the form counts with the second member's
        // search: two profiles, then one once both toggles are on.
        val (controller, form) = openForm()
        val button = form.requireView().findViewById<Button>(R.id.search_form_button)
        awaitUntil { button.isEnabled && button.text.toString() == "See 2 profiles" }
        // Both toggles are switched on, and the link must then carry is_online=1 and
        // has_picture=1.
        form.getBinding().cardSwitchBlock.switchView.performClick()
        form.getBinding().switchBlock.switchView.performClick()
        awaitUntil { button.isEnabled && button.text.toString() == "See 1 profile" }
        button.performClick()
        val results = generateSequence { shadowOf(controller.get()).nextStartedActivity }.first { it.data?.path == "/search/advanced/results" }
        assertEquals(listOf("1", "1"), listOf(results.data!!.getQueryParameter("is_online"), results.data!!.getQueryParameter("has_picture")))
    }

    /** `/search/saved`: the create card links to the form; a saved search's menu deletes it once confirmed; another opens its results, where it is renamed. */
    @Test
    fun theHubCreatesOpensRenamesAndDeletesSavedSearches() {
        // The link is built by hand with the app's package so that it targets this app.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net/search/saved")).setPackage(app.packageName)
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val activity = controller.get()
        // The hub's list lives in the container fragment's child fragment manager. Waiting for
        // more than 4 items waits until the list is filled.
        val list = awaitUntilValue {
            ((activity.supportFragmentManager.findFragmentByTag("search") as SearchHubContainerFragment?)
                ?.childFragmentManager?.findFragmentById(HubViewIds.hubIdFragmentContainer)?.view as? RecyclerView)
                ?.takeIf { (it.adapter as SavedSearchAdapter).currentList.size > 4 }
        }
        fun items() = (list.adapter as SavedSearchAdapter).currentList
        // Each call lays the list out again, since the items change between steps, and finds the
        // holder by the item's current index.
        fun row(item: Any): View {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, 8000)
            return list.findViewHolderForAdapterPosition(items().indexOf(item))!!.itemView
        }

        // The create card starts the form with shouldCreateSavedSearch=true in its link.
        row(items().first { it is CreateSavedSearchItem }).performClick()
        val create = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.data?.path == "/search/criteria" }
        assertEquals("true", create.data!!.getQueryParameter("shouldCreateSavedSearch"))

        // Takes the first two saved searches: the second is deleted, and the first is then opened
        // and renamed.
        val (first, second) = items().filterIsInstance<SavedSearchViewData>()
        row(second).findViewById<View>(HubViewIds.hubIdActionButton).performClick()
        // Depth-first search for the first ListView under a view, used to reach the popup menu's
        // list.
        fun listIn(view: View): ListView? = view as? ListView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { listIn(g.getChildAt(it)) } }
        val menu = listIn(shadowOf(app).latestPopupWindow.contentView)!!
        // The delete entry is found by its item id, not by position, so the menu's order does not
        // matter.
        val delete = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == HubViewIds.deleteMenuItem }
        menu.performItemClick(null, delete, delete.toLong())
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<Button>(HubViewIds.confirmButton)!!.performClick()
        // Both the server and the adapter must drop down to the first search alone.
        awaitUntil { savedSearches() == listOf(first.name) }
        awaitUntil { items().filterIsInstance<SavedSearchViewData>().map { it.name } == listOf(first.name) }

        row(items().first { it is SavedSearchViewData }).performClick()
        val results = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.data?.path == "/search/advanced/results" }
        controller.newIntent(results)
        // Waiting for the toolbar title to equal the saved search's name confirms that the results
        // opened that search.
        val toolbar = awaitUntilValue {
            activity.supportFragmentManager.findFragmentByTag("search/advanced/results")?.view
                ?.findViewById<androidx.appcompat.widget.Toolbar>(R.id.list_toolbar)?.takeIf { it.title?.toString() == first.name }
        }
        // performIdentifierAction runs the save item's action without opening the menu.
        toolbar.menu.performIdentifierAction(R.id.saveSearchItem, 0)
        val save = awaitUntilValue { activity.supportFragmentManager.findFragmentByTag("SaveSearchFragment")?.view }
        save.findViewById<EditText>(R.id.save_search_name).setText("Thirties")
        save.findViewById<Button>(R.id.save_search_button).performClick()
        // Saving under a new name renames the opened search instead of adding one: the server
        // holds only Thirties, and the title follows.
        awaitUntil { savedSearches() == listOf("Thirties") }
        awaitUntil { toolbar.title?.toString() == "Thirties" }
    }

    /** `/search/saved` opens the hub: the free member's payment card (opening the checkout), then each saved search with its new-profile count and its members' pictures. */
    @Test
    fun theSavedSearchesLinkOpensTheHubWithCountsPicturesAndThePaymentCard() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("jalvivia://jalvivia.net/search/saved")).setPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        lateinit var list: RecyclerView
        // The lateinit list is set as a side effect of the polled condition and is read once the
        // wait ends.
        awaitUntil {
            val hub = (activity.supportFragmentManager.findFragmentByTag("search") as SearchHubContainerFragment?)
                ?.childFragmentManager?.findFragmentById(HubViewIds.hubIdFragmentContainer)
            (hub?.view as? RecyclerView)?.also { list = it }?.let { (it.adapter as SavedSearchAdapter).currentList.size > 4 } == true
        }
        val items = (list.adapter as SavedSearchAdapter).currentList
        assertTrue(PaymentItem in items)
        val searches = items.filterIsInstance<SavedSearchViewData>()
        // For two saved searches, the labels read "2 new profiles" for a count of 2 and "No new
        // profile" for none.
        assertEquals(listOf("2 new profiles", "No new profile"), searches.map { it.newProfile })
        assertTrue(searches[0].memberPictures.isNotEmpty())
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 6000)
        // texts walks the laid-out views, so this checks that the label is rendered and not only
        // present in the adapter data.
        assertTrue("2 new profiles" in texts(list))
        // The payment card opens the pass's checkout.
        list.findViewHolderForAdapterPosition(items.indexOf(PaymentItem))!!.itemView.performClick()
        // The checkout link is checked by resolving it to PaymentActivity through the package
        // manager, not by starting it.
        val checkout = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.data?.path == "/payment" }
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(checkout, 0)!!.activityInfo.name)
    }

    /** The random search's link opens the swipe list over the app. */
    @Test
    fun theRandomSearchLinkOpensTheSwipeList() {
        val link = DependencyRegistry.get<AppRouter>().registrationRoutes().registrationConfirm()
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // The swipe list takes the main container, so it is shown over the app.
        awaitUntil { activity.supportFragmentManager.findFragmentByTag("search/random") is SwipeListFragment }
        assertEquals(R.id.container, activity.supportFragmentManager.findFragmentByTag("search/random")!!.id)
    }

    /** The results of [params] opened by the form's link, with [child] of the list's flipper showing. */
    private fun openResults(params: Map<String, String>, child: Int): Pair<MainActivity, View> {
        val link = DependencyRegistry.get<AppRouter>().registrationRoutes().registrationFromMap(params, false)
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        lateinit var view: View
        // child is the flipper page to wait for: the tests use 3 for the member list and 4 for the
        // paywall.
        awaitUntil {
            activity.supportFragmentManager.findFragmentByTag("search/advanced/results")?.view?.also { view = it }
                ?.findViewById<ViewFlipper>(R.id.list_flipper)?.displayedChild == child
        }
        return activity to view
    }

    /** A free member's search by a paid criterion (eyes) shows the paywall: subscribe opens the pass checkout, "remove" searches again by the free criteria only. */
    @Test
    fun aPaidCriterionShowsThePaywallWhoseButtonsSubscribeOrRemoveIt() {
        // eyes=2 is a paid criterion for this free member, so the flipper stops on page 4, the
        // paywall.
        val (activity, results) = openResults(mapOf("from_age" to "18", "to_age" to "99", "eyes" to "2"), 4)
        results.findViewById<Button>(R.id.list_subscribe).performClick()
        val checkout = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.data?.path == "/payment" }
        assertEquals(PaymentActivity::class.java.name, app.packageManager.resolveActivity(checkout, 0)!!.activityInfo.name)

        // Removing the criterion searches again, and the flipper moves to page 3 with at least one
        // member.
        results.findViewById<Button>(R.id.list_remove_criteria).performClick()
        awaitUntil { results.findViewById<ViewFlipper>(R.id.list_flipper).displayedChild == 3 }
        assertTrue(results.findViewById<MembersListLayout>(R.id.list_members).adapter!!.itemCount > 0)
    }

    /** A result's row opens the member's profile, its like button likes her on the server, its message button opens the conversation. */
    @Test
    fun aResultsRowOpensTheProfileLikesAndMessages() {
        // Bruno's search (women of 25 to 40): Alice, whom he likes already, and Chloe
        DependencyRegistry.get<TokenStore>().setToken(DependencyRegistry.get<ServiceFactory>().get(AuthService::class.java)
            .login("bruno@example.test", "bruno-secret", null).body!!.accessToken)
        // Ages 18 to 99 under the second member's token; page 3 is the member list.
        val (activity, results) = openResults(mapOf("from_age" to "18", "to_age" to "99"), 3)
        // The RecyclerView is taken as the first RecyclerView child of MembersListLayout.
        val list = results.findViewById<MembersListLayout>(R.id.list_members).children.filterIsInstance<RecyclerView>().first()
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, 4000)
        // The row is matched by the start of its title text and returned as soon as it appears.
        val chloe = awaitUntilValue { list.children.firstOrNull { it.findViewById<TextView>(R.id.simpleMemberTitle)?.text?.startsWith("Chloe") == true } }
        // Interaction buttons are picked by content description, so these labels must match the
        // ones the rows set.
        fun button(description: String) = chloe.findViewById<ViewGroup>(R.id.simpleMemberInteractions).children.first { it.contentDescription == description }

        chloe.performClick()
        val profile = shadowOf(activity).nextStartedActivity
        // The profile link carries the member's id, 1003, which the message link and the favorites
        // check below also use.
        assertEquals("/profile-display/1003", profile.data!!.path)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(profile, 0)!!.activityInfo.name)

        button("Message").performClick()
        val chat = shadowOf(activity).nextStartedActivity
        assertTrue(chat.dataString, chat.dataString!!.contains("1003") && app.packageManager.resolveActivity(chat, 0) != null)

        button("Like").performClick()
        val exclusions = DependencyRegistry.get<ServiceFactory>().get(InteractionExclusionsService::class.java)
        // The like is confirmed on the server by finding the id among the sent favorites.
        awaitUntil { exclusions.getInteractions(InteractionList.FAVORITES, Direction.SENT).body!!.interactions.any { it.links?.aboId == "1003" } }
    }

    /** The form's city opens the city picker; the picked city and the distance go into the count and the results' link and title. */
    @Test
    fun theCityPickedInTheFormLimitsTheSearchToItsDistance() {
        val (controller, form) = openForm()
        val activity = controller.get()
        val button = form.requireView().findViewById<Button>(R.id.search_form_button)
        awaitUntil { button.isEnabled && button.text.startsWith("See ") }
        // The unfiltered label is kept so that the wait below can detect the count changing after
        // a city is picked.
        val everywhere = button.text.toString()

        form.requireView().findViewById<EditText>(R.id.search_form_city).performClick()
        // The picker is started for a result, and its request code is needed to deliver that
        // result by hand.
        val pickerRequest = shadowOf(activity).nextStartedActivityForResult
        val pickerIntent = pickerRequest.intent
        assertEquals(AlgoliaSearchActivity::class.java.name, app.packageManager.resolveActivity(pickerIntent, 0)!!.activityInfo.name)
        // The picker runs as its own Robolectric activity with the intent the form sent. Typing a
        // partial name and clicking the first match finishes it.
        val picker = Robolectric.buildActivity(AlgoliaSearchActivity::class.java, pickerIntent).setup().get()
        picker.findViewById<EditText>(R.id.searchEditText).setText("Pari")
        val cities = picker.findViewById<RecyclerView>(R.id.cityRecyclerView)
        cities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        cities.layout(0, 0, 1080, 2000)
        awaitUntilValue { cities.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        assertTrue(picker.isFinishing)
        // Dispatching through the activity result registry hands the picker's result intent back
        // to the form.
        activity.activityResultRegistry.dispatchResult(pickerRequest.requestCode, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        assertTrue(form.requireView().findViewById<EditText>(R.id.search_form_city).text.startsWith("Paris, France"))
        // Bruno lives in Paris; David, in Marseille, is out of the 25 km
        awaitUntil { button.isEnabled && button.text.toString() != everywhere }
        // The distance limit leaves one profile, and the link carries the city name with a
        // distance of 25.
        assertEquals("See 1 profile", button.text.toString())
        button.performClick()
        val link = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.data?.path == "/search/advanced/results" }
        assertEquals(listOf("Paris", "25"), listOf(link.data!!.getQueryParameter("city"), link.data!!.getQueryParameter("distance")))
        controller.newIntent(link)
        awaitUntil {
            activity.supportFragmentManager.findFragmentByTag("search/advanced/results")?.view
                ?.findViewById<MembersListLayout>(R.id.list_members)?.adapter?.itemCount == 1
        }
        val title = activity.supportFragmentManager.findFragmentByTag("search/advanced/results")!!.requireView()
            .findViewById<androidx.appcompat.widget.Toolbar>(R.id.list_toolbar).title.toString()
        assertTrue(title, "Paris" in title)
    }

    /**
     * Polls the same way as awaitUntil and returns the first non-null value, captured by the also
     * side effect.
     */
    private fun <T> awaitUntilValue(what: () -> T?): T {
        var value: T? = null
        awaitUntil { what()?.also { value = it } != null }
        return value!!
    }

    /**
     * Collects the text of every TextView under a view, depth first; any other leaf view adds
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Up to 1000 rounds, each idling the main looper and then sleeping 25 ms: about 25 seconds
     * plus idle time before the test fails.
     */
    private fun awaitUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("condition not met")
    }
}
