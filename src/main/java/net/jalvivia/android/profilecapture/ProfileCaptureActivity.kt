/*
 * Hosts a multi-step profile capture flow in a three-child view flipper, adding one fragment per
 * step to the back stack. onCreate installs a fragment factory fed from the dependency registry
 * and then observes the view model: a loaded profile is stored and its first step is shown, while
 * a failure switches to child 2. Fragments that are NavigableScreen get this activity as their
 * listener and drive it through onClose, onBack and onComplete. A back stack listener keeps the
 * flipper, progress bar, toolbar theme and deep-link tracking in line with the top fragment. The
 * profile field is saved and restored across recreation.
 */
package net.jalvivia.android.profilecapture

import android.os.Build
import android.os.Bundle
import android.view.View
import android.graphics.drawable.Drawable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.activity.viewModels
import com.google.android.material.appbar.MaterialToolbar
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.android.api.xl.services.IncognitoService
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.services.ReferentialListService
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.app.helpers.ProfileCaptureStepsProvider
import net.jalvivia.android.app.helpers.ProfileCaptureTheme
import net.jalvivia.android.app.helpers.ProfileCaptureThemeProvider
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.cache.CacheProvider
import net.jalvivia.android.choosephoto.compression.FileImageCompressor
import net.jalvivia.android.choosephoto.compression.toCompressionConfiguration
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.member.store.MemberStoreImpl
import net.jalvivia.android.profilecapture.databinding.ProfileCaptureFlipperBinding
import net.jalvivia.android.profilecapture.profile.presentation.ProfileState
import net.jalvivia.android.profilecapture.profile.presentation.ProfileViewModel
import net.jalvivia.android.profilecapture.screen.NavigableScreen
import net.jalvivia.android.profilecapture.screen.NavigationListener
import net.jalvivia.android.profilecapture.screen.NavigationListenerHolder
import net.jalvivia.android.profilecapture.screen.RootScreen
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.android.tracker.CampaignEventTrackable
import net.jalvivia.android.tracker.SyncableTracker
import net.jalvivia.android.tracker.ServiceLocator
import net.jalvivia.android.tracker.trackDeepLink
import net.jalvivia.remoteconfig.RemoteConfig
import java.io.File

/**
 * Back stack depth is the step position: an entry count of n means steps 0 to n-1 have been shown,
 * so the top fragment is step n-1.
 */
class ProfileCaptureActivity : AppCompatActivity(), NavigationListener {

    /**
     * Built lazily on first access, and it shares memberStore with the fragment factory set up in
     * onCreate.
     */
    private val viewModel by viewModels<ProfileViewModel> {
        ProfileViewModelFactory(
            provider = ProfileCaptureProvider(DependencyRegistry, memberStore)
        )
    }

    private val appHelper by lazy { DependencyRegistry.get(ProfileCaptureThemeProvider::class.java) }
    private val defaultHelper by lazy { DependencyRegistry.get(ProfileCaptureStepsProvider::class.java) }
    private val tracker by lazy { DependencyRegistry.get(AppTracker::class.java) }
    private val remoteConfig by lazy { DependencyRegistry.get(RemoteConfig::class.java) }
    private val router by lazy { DependencyRegistry.get(AppRouter::class.java) }
    /**
     * One instance, created on first use, is handed both to the view model provider and to every
     * fragment the factory builds.
     */
    private val memberStore by lazy {
        MemberStoreImpl(
            DependencyRegistry.get(ServiceFactory::class.java).get(MembersService::class.java)
        )
    }

    private lateinit var binding: ProfileCaptureFlipperBinding
    /**
     * Null until a profile loads or is restored. While it is null, steps falls back to the default
     * list and showPage fails at requireNotNull.
     */
    private var profile: ProfileState.LoadedProfile? = null

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Wiring the listener here lets each step fragment, including fragments restored by the
        // fragment manager, call back into onBack, onClose and onComplete.
        if (fragment is NavigableScreen) {
            fragment.navigationListener = this
        }
    }

    override fun onBack() {
        // Only returns the flipper to child 0; the back stack and the profile are left unchanged.
        if (binding.flipper.displayedChild != 0) {
            binding.flipper.displayedChild = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val tracker = DependencyRegistry.get(AppTracker::class.java)
        val router = DependencyRegistry.get(AppRouter::class.java)
        val remoteConfig = DependencyRegistry.get(RemoteConfig::class.java)
        val referentialListsService =
            DependencyRegistry.get(ServiceFactory::class.java).get(ReferentialListService::class.java)
        val memberService =
            DependencyRegistry.get(ServiceFactory::class.java).get(MembersService::class.java)
        val accountService =
            DependencyRegistry.get(ServiceFactory::class.java).get(AccountService::class.java)
        val incognitoService =
            DependencyRegistry.get(ServiceFactory::class.java).get(IncognitoService::class.java)
        // Compression settings come from the upload_photo remote config namespace, and temporary
        // files go in a directory under the app cache.
        val compressor = FileImageCompressor(
            dir = File(cacheDir, "temp.jalvivia.picture"),
            configuration = DependencyRegistry.get(RemoteConfig::class.java).forNamespace("upload_photo")
                .toCompressionConfiguration()
        )
        val resources = resources
        val cache = DependencyRegistry.get(CacheProvider::class.java).cacheFor(Members::class.java)
        val syncableTracker = DependencyRegistry.get(ServiceLocator::class.java).get(SyncableTracker::class.java)
        val campaignEventTrackable =
            DependencyRegistry.get(ServiceLocator::class.java).get(CampaignEventTrackable::class.java)
        val brandResources = DependencyRegistry.get(BrandResources::class.java)
        val executorFactory = DependencyRegistry.get(ExecutorFactory::class.java)

        // The factory must be set before super.onCreate, which recreates saved fragments through
        // it. If it were set later, restored fragments would be built without these dependencies.
        supportFragmentManager.fragmentFactory = ProfileCaptureFragmentFactory(
            tracker,
            router,
            remoteConfig,
            referentialListsService,
            memberService,
            accountService,
            incognitoService,
            compressor,
            resources,
            cache,
            campaignEventTrackable,
            syncableTracker,
            brandResources,
            executorFactory,
            memberStore
        )
        super.onCreate(savedInstanceState)
        binding = ProfileCaptureFlipperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A loaded profile starts or resumes the flow, and a failure shows flipper child 2 through
        // onComplete. Any other state leaves the screen as it is.
        viewModel.profileLiveData.observe(this) {
            when (it) {
                is ProfileState.LoadedProfile -> bindProfile(it)
                is ProfileState.Failed -> onComplete()
                else -> Unit
            }
        }
        if (savedInstanceState != null) {
            // Restoring the saved profile sets the field, so the load below is skipped after
            // recreation. Restored fragments already fill the container, so bindProfile adds no
            // first page.
            savedInstanceState.getParcelable<ProfileState.LoadedProfile>("profile")?.let {
                bindProfile(it)
            }
        }
        if (profile == null) viewModel.load()

        // Runs after every push or pop, so it is where the chrome is synced to the top fragment.
        supportFragmentManager.addOnBackStackChangedListener {
            val current = supportFragmentManager.findFragmentById(R.id.container)

            // An empty container means the first step was popped, which ends the activity.
            if (current == null) {
                finish()
            } else {
                if (binding.flipper.displayedChild != 1) {
                    binding.flipper.displayedChild = 1
                }
                // INVISIBLE rather than GONE keeps the bar's layout space while it is hidden.
                binding.progressBar.visibility =
                    if (current is NavigationListenerHolder) View.VISIBLE else View.INVISIBLE
                // This must run before setProgressCompat, because updateToolbarState reads the
                // bar's old progress to find the previous step's theme.
                updateToolbarState(isRootFragment = current is RootScreen)

                setProgressCompat(currentIndex)

                (current as? NavigableScreen)?.let {
                    this.tracker.trackDeepLink(intent, it.screenName)
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            supportFragmentManager.popBackStack()
        }

        updateMenuIcons(appHelper.getDefaultTheme())

        // The settings item shows only when the feature-flip value settings_in_pc equals true. Any
        // other value hides it.
        binding.toolbar.menu.findItem(R.id.action_settings).apply {
            isVisible = this@ProfileCaptureActivity.remoteConfig.forNamespace("feature-flip")
                .getBoolean("settings_in_pc") == true
        }

        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_settings -> {
                    startActivity(this.router.account.accountSettings())
                    true
                }
                else -> false
            }
        }

        // Retry: with no profile it reloads from scratch; otherwise it hands the retry to the
        // current step screen.
        binding.errorView.setOnClickListener {
            if (binding.flipper.displayedChild != 0) {
                binding.flipper.displayedChild = 0
            }
            if (profile == null) {
                viewModel.load()
            } else {
                (supportFragmentManager.findFragmentById(R.id.container) as? NavigableScreen)?.onScreenDestroyed()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The profile may be null here. Restoring then yields null, and onCreate loads again.
        outState.putParcelable("profile", profile)
    }

    override fun onClose() {
        val stepCount = supportFragmentManager.backStackEntryCount
        require(stepCount > 0) { "back stack entry should contain at least one element" }
        // Example: with 4 steps and 2 entries, showPage(2) adds the third step. With 4 entries the
        // last step has closed, so the activity finishes.
        if (steps.size == stepCount) {
            finish()
        } else {
            if (binding.flipper.displayedChild != 1) {
                binding.flipper.displayedChild = 1
            }
            showPage(stepCount)
        }
    }

    override fun onComplete() {
        // Child 2 is shown both on completion and when loading fails.
        binding.flipper.displayedChild = 2
    }

    /**
     * Uses the loaded profile's steps, or the provider's default list when no profile is bound.
     */
    private val steps
        get() = profile?.steps ?: defaultHelper.getSteps()

    /**
     * Example: 3 entries give index 2. An empty stack gives 0, the same as one entry.
     */
    private val currentIndex
        get() = supportFragmentManager.backStackEntryCount.let { if (it > 0) it - 1 else 0 }

    private fun bindProfile(profileState: ProfileState.LoadedProfile) {
        profile = profileState
        binding.flipper.displayedChild = 1
        // Adds step 0 only when the container is empty, so fragments restored after recreation are
        // kept.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            showPage(0)
        }
        // Setting max to lastIndex makes progress equal the step index, reaching max at the last
        // step.
        binding.progressBar.max = steps.lastIndex
        binding.progressBar.progress = currentIndex
    }

    private fun showPage(index: Int) {
        // Throws if index falls outside steps.
        val page = steps[index]
        val transaction = supportFragmentManager.beginTransaction()
        // The first step appears without step animations; later steps and their pops use the step
        // transitions.
        if (index > 0) {
            transaction.setCustomAnimations(
                R.anim.step_enter,
                R.anim.step_exit,
                R.anim.step_pop_enter,
                R.anim.step_pop_exit
            )
        }
        val fragmentClass = StepFragmentRouter.getFragmentClass(page, DependencyRegistry.get(RemoteConfig::class.java))

        // Each step adds a back stack entry tagged with its label, which keeps the entry count
        // equal to the number of steps shown. requireNotNull throws if no profile is bound.
        transaction
            .add(
                R.id.container,
                fragmentClass,
                NavigableScreen.ArgsFactory.createArgs(requireNotNull(profile)),
                page.label()
            )
            .addToBackStack(null)
            .commit()
    }

    private fun tintDrawable(source: Drawable, colorResId: Int): Drawable {
        // Wrapping lets DrawableCompat apply the tint on every API level. colorResId is resolved
        // against this activity's theme.
        val drawable = DrawableCompat.wrap(source)
        DrawableCompat.setTint(
            drawable,
            ContextCompat.getColor(this, colorResId)
        )
        return drawable
    }

    private fun setProgressCompat(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // animated progress update is only available from API 24
            binding.progressBar.setProgress(progress, true)
        } else {
            binding.progressBar.progress = progress
        }
    }

    private fun updateToolbarState(isRootFragment: Boolean) {
        // Here progress still holds the previous index. Example: moving from step 1 to step 2,
        // nextTheme is the theme of steps[1] and newTheme is that of steps[2]. At the very first
        // step both indices are 0, so the default theme is used.
        val nextTheme = if (binding.progressBar.progress == 0 && currentIndex == 0) {
            appHelper.getDefaultTheme()
        } else {
            appHelper.getTheme(steps[binding.progressBar.progress])
        }
        val newTheme = appHelper.getTheme(steps[currentIndex])

        val toolbar = binding.toolbar

        updateNavigationIcon(toolbar, isRootFragment, newTheme, nextTheme)

        // Menu icons and the status bar are recoloured only when the theme differs between the two
        // steps.
        if (nextTheme != newTheme) {
            updateMenuIcons(newTheme)
            updateStatusBar(newTheme)
        }
    }

    private fun updateMenuIcons(newTheme: ProfileCaptureTheme) {
        val menu = binding.toolbar.menu
        // Re-tints every toolbar item, including hidden ones.
        for (i in 0 until menu.size()) {
            val menuItem = menu.getItem(i)
            menuItem.icon =
                tintDrawable(menuItem.icon, newTheme.menuIconColor)
        }
    }

    private fun updateStatusBar(newTheme: ProfileCaptureTheme) {
        // The light status bar flag needs API 23; older devices keep their current status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            var flags = window.decorView.systemUiVisibility
            // Dark icons need the light-status-bar flag set. Clearing it with and-inv leaves the
            // other flags untouched.
            if (newTheme.statusIconIsDark) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.statusBarColor = ContextCompat.getColor(this, newTheme.statusBarColor)
            window.decorView.systemUiVisibility = flags
        }
    }

    private fun updateNavigationIcon(
        toolbar: MaterialToolbar,
        isRootFragment: Boolean,
        newTheme: ProfileCaptureTheme,
        nextTheme: ProfileCaptureTheme
    ) {
        // Root screens get the theme's navigation icon when none is set or the theme changed.
        // Non-root screens get no navigation icon.
        if (isRootFragment && (toolbar.navigationIcon == null || newTheme != nextTheme)) {
            toolbar.setNavigationIcon(newTheme.navigationIcon)
        } else if (!isRootFragment) {
            toolbar.navigationIcon = null
        }
    }
}
