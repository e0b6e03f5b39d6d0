/*
 * Runs the registration form as a sequence of child step fragments in R.id.step_container, with
 * one back stack entry per step. Because of this, the back stack count doubles as the position in
 * steps. When onStepDone is called, the next step replaces the current one after a delay that
 * follows the animator scale, or the activity finishes after the last step. Back navigation pops
 * one step, or hands off to the router on the first step. A back stack listener keeps the progress
 * bar and the tracked screen in step with whichever step is showing.
 */
package net.jalvivia.android.reg.form

import android.content.Context
import android.ilius.net.captcha.ReCaptcha
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import java.time.Clock
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.common.fragment.ViewBindingFragment
import net.jalvivia.android.reg.form.databinding.ProgressToolbarBinding
import net.jalvivia.android.reg.form.screen.RegformScreen
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

internal class RegFormFragment(
    private val appTracker: AppTracker,
    private val clock: Clock,
    private val brandResources: BrandResources,
    private val router: AppRouter,
    private val remoteConfig: RemoteConfig,
    private val reCaptcha: ReCaptcha,
    private val viewModelFactory: () -> ViewModelProvider.Factory,
) : ViewBindingFragment<ProgressToolbarBinding>(
    ProgressToolbarBinding::inflate
), RegFormStepListener {

    /**
     * Main-thread handler that delays showing the next step so the previous transition has time to
     * play.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val steps = net.jalvivia.android.reg.form.steps
    /**
     * Base delay in milliseconds, rescaled in onAttach by the system animator duration scale.
     */
    private var transitionDuration: Long = 800
    /**
     * Next-step action still waiting on the handler; it is kept so onStop can cancel it and
     * onStart can post it again.
     */
    private var pendingRunnable: Runnable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A scale of 0.5 gives 400 ms; with animations turned off (scale 0) it is 0, so steps
        // switch with no delay and no custom animations.
        transitionDuration =
            (800 * Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1F)).toLong()
        // The callback is bound to this fragment's lifecycle, so system back reaches navigateBack
        // only while this fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            navigateBack()
        }
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is RegformScreen) {
            fragment.navigationListener = this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, which recreates saved child fragments and
        // needs it to build step screens with these dependencies.
        childFragmentManager.fragmentFactory = RegformFragmentFactory(
            appTracker = appTracker,
            clock = clock,
            brandResources = brandResources,
            router = router,
            remoteConfig = remoteConfig,
            reCaptcha = reCaptcha,
            viewModelFactory = viewModelFactory,
        )
        super.onCreate(savedInstanceState)
        // Fires after every commit and pop, so progress and the tracked screen title follow both
        // forward and backward moves.
        childFragmentManager.addOnBackStackChangedListener {
            val containerFragment = childFragmentManager.findFragmentById(R.id.step_container)
            if (containerFragment != null && containerFragment is RegformScreen) {
                updateProgress(getCurrentStepIndex())
                appTracker.trackScreen("/regform#${containerFragment.title}")
            }
        }

        // Only on a fresh start; after recreation the restored back stack already holds the
        // current step.
        if (childFragmentManager.findFragmentById(R.id.step_container) == null) {
            showStep(0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().toolbar.setNavigationOnClickListener { navigateBack() }
        getBinding().progressBar.max = steps.size
        // current step : this number is always greater than zero
        val currentStep = getCurrentStepIndex() + 1
        getBinding().progressBar.progress = currentStep
    }

    private fun showStep(stepIndex: Int) {
        childFragmentManager.commit {
            // The first step appears without animation; later steps animate only when the animator
            // scale is not zero.
            if (stepIndex > 0) {
                setReorderingAllowed(true)
                if (transitionDuration > 0) {
                    setCustomAnimations(
                        R.anim.step_enter,
                        R.anim.step_exit,
                        R.anim.step_pop_enter,
                        R.anim.step_pop_exit
                    )
                }
            }

            val stepClass = StepFragmentMapper.getFragmentClass(steps[stepIndex])
            replace(R.id.step_container, stepClass, null)
            // Every step, including the first, is pushed, so a back stack of n entries means
            // steps[n-1] is showing.
            addToBackStack(stepClass.name)
        }
    }

    private fun updateProgress(index: Int) {
        // The animated form of setProgress exists only from API 24 (N).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getBinding().progressBar.setProgress(index + 1, true)
        } else {
            getBinding().progressBar.progress = index + 1
        }
    }

    override fun onStart() {
        super.onStart()
        // A step finished before the fragment stopped appears a full transitionDuration after the
        // fragment restarts.
        pendingRunnable?.let {
            handler.postDelayed(it, transitionDuration)
        }
    }

    override fun onStop() {
        pendingRunnable?.let(handler::removeCallbacks)
        super.onStop()
    }

    override fun onStepDone() {
        // backstack count should be at least 1
        val backStackEntryCount = childFragmentManager.backStackEntryCount
        require(backStackEntryCount > 0) { "back stack entry should contain at least one element" }
        // n entries means steps[n-1] was just finished: with 3 steps and 2 entries steps[2] is
        // shown next, and with 3 entries the activity finishes.
        if (steps.size == backStackEntryCount) {
            requireActivity().finish()
        } else {
            // shows the next step once the transition delay has elapsed
            pendingRunnable = Runnable {
                showStep(backStackEntryCount)
                pendingRunnable = null
            }
            handler.postDelayed(pendingRunnable!!, transitionDuration)
        }
    }

    private fun getCurrentStepIndex(): Int {
        val stackCount = childFragmentManager.backStackEntryCount
        // An empty back stack, before step 0 is committed, counts as step 0.
        return if (stackCount > 0) {
            stackCount - 1
        } else {
            0
        }
    }

    private fun navigateBack() {
        val currentStep = getCurrentStepIndex()
        // On the first step a pop would empty the container, so control goes to
        // router.attachActivity instead.
        if (currentStep > 0) {
            childFragmentManager.popBackStack()
        } else {
            router.attachActivity(requireActivity())
        }
    }
}
