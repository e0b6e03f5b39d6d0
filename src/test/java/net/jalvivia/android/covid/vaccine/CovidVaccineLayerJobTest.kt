package net.jalvivia.android.covid.vaccine

import android.content.Intent
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory
import net.jalvivia.android.awaitOnMain
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.covid.vaccine.layer.CovidVaccineLayer
import net.jalvivia.android.main.MainActivity
import net.jalvivia.android.signInFromStart
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen opened on its home runs the popup rules: with the vaccine feature on, a member without a vaccine status gets the layer, whose button opens her profile's vaccine criterion. */
@RunWith(RobolectricTestRunner::class)
class CovidVaccineLayerJobTest {

    private val standIn = ApiStandIn.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = standIn.close()

    @Test
    fun theMainScreenShowsTheVaccineLayerToAMemberWithoutStatus() {
        signInFromStart(standIn, "alice@example.test", "alice-secret", mapOf("feature-flip" to mapOf("covid_vaccine" to true)))
        // The incognito layer and the Spotify promotion come first in the rules: stored as shown, as their rules leave them.
        val preferences = DependencyRegistry.get<SharedPreferencesFactory>()
        preferences.getSharedPreferences("incognito_layer_state").edit().putBoolean("incognito_show_popup", true).commit()
        preferences.getSharedPreferences("spotify_in_profile_state").edit()
            .putBoolean("spotify_in_profile_promotion_layer_already_displayed", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN).setPackage(app.packageName)).setup().get()
        val layer = awaitOnMain { (activity.supportFragmentManager.findFragmentByTag("COVID_VACCINE_DIALOG_TAG") as CovidVaccineLayer?)?.takeIf { it.view != null } }
        layer.requireView().findViewById<android.view.View>(net.jalvivia.android.R.id.primary_button).performClick()
        val edit = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.data?.path == "/profile-edit" }
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(edit, 0)!!.activityInfo.name)
    }
}
