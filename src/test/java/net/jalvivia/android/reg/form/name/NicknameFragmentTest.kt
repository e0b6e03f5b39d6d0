package net.jalvivia.android.reg.form.name

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import kotlinx.coroutines.Dispatchers
import net.jalvivia.android.R
import net.jalvivia.android.reg.form.RegFormStepListener
import net.jalvivia.android.reg.form.RegformViewModel
import net.jalvivia.android.reg.form.accountService
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NicknameFragmentTest {

    private val standIn = ApiStandIn.start(0)

    @After
    fun tearDown() = standIn.close()

    /**
     * Polls for at most about 20 seconds, running queued main-looper tasks between checks so
     * posted view and LiveData updates happen. On timeout it returns without failing and leaves
     * the next assertion to catch it.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aNicknameTheServerRefusesShowsItsErrorAndAnAcceptedOneEndsTheStep() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup so that the Material components the fragment inflates can
        // resolve their theme attributes.
        val host = controller.get().apply { setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
        controller.setup()
        // With Dispatchers.IO the server call runs off the main looper, which is why the test
        // polls and does not simply idle once.
        val module = NicknameModule(standIn.accountService(), host.resources, Dispatchers.IO)
        val tracker = object : AppTracker {
            override fun trackScreen(screen: String?) {}
            override fun trackPage(virtualPageName: String) {}
            override fun trackEvent(category: String?, action: String?, label: String?) {}
            override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) {}
            override fun trackDimensions(map: Map<String, String>) {}
        }
        var stepsDone = 0
        // The factory ignores the class it is asked for and always returns the module's view
        // model.
        val fragment = NicknameFragment(tracker) {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = module.viewModel as T
            }
        }
        fragment.navigationListener = object : RegFormStepListener {
            override fun onStepDone() { stepsDone++ }
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val layout = fragment.getBinding().validationLayout
        val header = layout.findViewById<ViewGroup>(R.id.header)
        // Reads the newest bubble: the header's last child is a group whose first child is the
        // TextView holding the text.
        fun lastBubble() = ((header.getChildAt(header.childCount - 1) as ViewGroup).getChildAt(0) as TextView).text.toString()

        layout.getEditText().setText("1zoe")
        layout.getNextStep().performClick()
        // Waits until the header holds more than two children, taken as the reply to the refused
        // name having been appended.
        awaitUntil { header.childCount > 2 }
        assertEquals(host.getString(R.string.nickname_invalid_first_char), lastBubble())
        assertEquals(0, stepsDone)

        layout.getEditText().setText("Zoe")
        layout.getNextStep().performClick()
        awaitUntil { stepsDone > 0 }
        assertEquals(host.getString(R.string.nickname_success), lastBubble())
        assertEquals(1, stepsDone)
        // The shared RegformViewModel is scoped to the host activity, so this provider returns the
        // instance the step wrote the nickname into.
        val shared = ViewModelProvider(host, AndroidViewModelFactory.getInstance(host.application))[RegformViewModel::class.java]
        assertEquals("Zoe", shared.nicknameLive.value)
    }
}
