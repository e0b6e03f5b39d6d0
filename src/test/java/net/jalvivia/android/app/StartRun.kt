/*
 * Walks the program's start screen by screen: each step resolves the current intent through the
 * manifest, builds that activity, runs the main looper until it finishes or about five seconds
 * pass, then saves a drawing and its visible texts. The next intent is what the activity started
 * or, if it started nothing, what act produces after simulated taps. The walk stops after five
 * steps, on an intent with no loadable activity, on a failed build, or when nothing new starts.
 */
package net.jalvivia.android.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.remoteconfig.MutableRemoteConfig
import net.jalvivia.remoteconfig.RemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the program as Android does (the manifest's Application class, then the launcher) against
 * the API stand-in, follows the activities it starts, and writes what each screen shows (a PNG and
 * its texts) to target/start-run. Run by hand: mvn -o test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRun {

    /**
     * Emptied and recreated whenever the class is instantiated, so each run replaces the previous
     * run's files.
     */
    private val out = File("target/start-run").apply { deleteRecursively(); mkdirs() }

    @Test
    fun run() {
        ApiStandIn.start(Integer.getInteger("start.port", 0)).use { standIn ->
            val config = DependencyRegistry.get<RemoteConfig>()
            (config as MutableRemoteConfig).save("__internal__", config.forNamespace("__internal__").all + standIn.internalConfig())
            val app = RuntimeEnvironment.getApplication()
            // The consent banner (its stand-in draws nothing) was answered on an earlier start.
            app.getSharedPreferences("onetrust_consent", 0).edit().putBoolean("banner_shown", true).commit()
            var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            var step = 1
            while (intent != null && step <= 5) {
                val target = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
                // A resolved name whose class can't be loaded counts as unresolved, like no match
                // at all.
                val activityClass = target?.let { runCatching { Class.forName(it) }.getOrNull() }
                if (activityClass == null) {
                    File(out, "%02d-unresolved.txt".format(step)).writeText("${intent.data ?: intent.action}\n(no activity of the build handles it)\n")
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val activity = runCatching { Robolectric.buildActivity(activityClass as Class<Activity>, intent).setup().get() }.getOrElse {
                    // E.g. a setup throwing at step 2 writes 02-<class>-stopped.txt with the
                    // intent's data (or its action when it has none) and the exception.
                    File(out, "%02d-%s-stopped.txt".format(step, activityClass.simpleName)).writeText("${intent.data ?: intent.action}\n$it\n")
                    return
                }
                // Up to 100 rounds of 50 ms each.
                for (i in 1..100) {
                    shadowOf(Looper.getMainLooper()).idle()
                    if (activity.isFinishing) break
                    Thread.sleep(50)
                }
                record(step, activity)
                // Only when the activity queued no intent does act simulate input.
                intent = shadowOf(activity).nextStartedActivity ?: act(activity)
                step++
            }
        }
        com.google.firebase.analytics.FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).setAnalyticsCollectionEnabled(true)
    }

    /** What a user does on a screen that waits for input: the landing's login, then the seed account's credentials. */
    private fun act(activity: Activity): Intent? {
        // A screen that isn't a fragment activity gets no input, which ends the walk.
        val fragments = (activity as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager ?: return null
        val login = fragments.findFragmentByTag("unlogged/login") as? net.jalvivia.android.login.LoginFragment
        // The login form takes precedence; the landing's button is tapped only when no login
        // fragment is found.
        if (login != null) login.getBinding().loginForm.binding.run {
            emailField.setText("alice@example.test")
            passwordField.setText("alice-secret")
            secondaryButton.performClick()
        } else (fragments.findFragmentByTag("unlogged/home") as? net.jalvivia.android.unlogged.home.LandingFragment)?.getBinding()?.loginButton?.performClick()
        // Up to 200 rounds of 50 ms, about ten seconds, for the tap to start something.
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun record(step: Int, activity: Activity) {
        val root = activity.window.decorView
        // Laid out at exactly 1080 by 1920 so the drawing matches the bitmap's size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // E.g. step 3 on MainActivity gives 03-MainActivity.png and 03-MainActivity.txt.
        val name = "%02d-%s".format(step, activity.javaClass.simpleName)
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "$name.txt").writeText(texts(root).joinToString("\n", postfix = "\n"))
    }

    /**
     * Depth first in child order; a view that isn't VISIBLE drops its whole subtree, and only
     * non-blank TextView texts, buttons and fields included, are kept.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
