/*
 * Shows a full-screen dialog that lists two sets of referential items, one from a profile and one
 * from a search, each under its own header, and hosts the profile interactions panel as a child
 * fragment. Callers build it with newInstance, which packs every input into the arguments bundle,
 * and the lazy properties read those arguments back on first use. onCreate installs a fragment
 * factory filled with dependencies on the child fragment manager. onViewCreated then uses that
 * factory to add the interactions fragment and builds a TwoListAdapter whose section order follows
 * the profile-first flag. Interaction callbacks are forwarded to a listener set from outside.
 */
package net.jalvivia.android.common.profile.reflist.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import java.time.Clock
import net.jalvivia.android.account.createAccountGatewayFromInjector
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.common.fragment.ViewBindingDialogFragment
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsActions
import net.jalvivia.android.common.profile.interactions.ProfileSection
import net.jalvivia.android.common.profile.interactions.view.ProfileInteractionsFragment
import net.jalvivia.android.common.profile.ref.list.R
import net.jalvivia.android.common.profile.ref.list.databinding.ProfileRefListBinding
import net.jalvivia.android.common.profile.reflist.ProfileRefListFragmentFactory
import net.jalvivia.android.common.profile.reflist.format.ProfileReferentialItemViewData
import net.jalvivia.android.core.dependency.DependencyRegistry
import net.jalvivia.android.executor.ExecutorFactory
import net.jalvivia.android.members.interactions.InteractionsStore
import net.jalvivia.android.members.store.BlockStore
import net.jalvivia.android.routing.AppRouter
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.remoteconfig.RemoteConfig

class ProfileReflistDetailFragment :
    ViewBindingDialogFragment<ProfileRefListBinding>(BindingInflater),
    ProfileInteractionsActions {

    /**
     * Function object handed to the base class constructor to inflate the layout; as a singleton
     * object it holds no reference to any fragment instance.
     */
    internal object BindingInflater : (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> ProfileRefListBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): ProfileRefListBinding =
            ProfileRefListBinding.inflate(inflater, container, attachToParent)
    }

    companion object {
        /**
         * Stores all inputs in the arguments so they survive when the framework recreates the
         * fragment, which it does through the no-argument constructor before restoring the bundle.
         * origin may be null here, and the origin property then falls back to UNDEF.
         */
        fun newInstance(
            profileReferentialItems: List<ProfileReferentialItemViewData>,
            searchReferentialItems: List<ProfileReferentialItemViewData>,
            isProfileFirst: Boolean,
            aboId: String,
            origin: String? = null,
            displayLikeButton: Boolean = true,
            displayInteractionsButtons: Boolean = true,
            fromOneProfileView: Boolean = false
        ) = ProfileReflistDetailFragment().apply {
            arguments = bundleOf(
                ARGS.PROFILE_ITEMS to profileReferentialItems,
                ARGS.SEARCH_ITEMS to searchReferentialItems,
                ARGS.IS_PROFILE_FIRST to isProfileFirst,
                INTERACTIONS_ARG.ABO_ID to aboId,
                INTERACTIONS_ARG.ORIGIN to origin,
                INTERACTIONS_ARG.DISPLAY_LIKE_BUTTON to displayLikeButton,
                INTERACTIONS_ARG.DISPLAY_INTERACTIONS_BUTTONS to displayInteractionsButtons,
                INTERACTIONS_ARG.FROM_ONE_PROFILE_VIEW to fromOneProfileView
            )
        }

        /**
         * Keys for the list content; INTERACTIONS_ARG holds the keys for the interactions panel
         * settings.
         */
        private object ARGS {
            const val PROFILE_ITEMS = "PROFILE_REFLIST_DETAIL.ARGS.PROFILE_ITEMS"
            const val SEARCH_ITEMS = "PROFILE_REFLIST_DETAIL.ARGS.SEARCH_ITEMS"
            const val IS_PROFILE_FIRST = "PROFILE_REFLIST_DETAIL.ARGS.IS_PROFILE_FIRST"
        }

        private object INTERACTIONS_ARG {
            const val ABO_ID = "PROFILE_ABO_ID"
            const val ORIGIN = "PROFILE_ORIGIN"
            const val DISPLAY_LIKE_BUTTON = "PROFILE_INTERACTIONS.ARGS.DISPLAY_LIKE_BUTTON"
            const val DISPLAY_INTERACTIONS_BUTTONS = "PROFILE_INTERACTIONS.ARGS.DISPLAY_INTERACTIONS_BUTTONS"
            const val FROM_ONE_PROFILE_VIEW = "PROFILE_INTERACTIONS.ARGS.FROM_ONE_PROFILE_VIEW"
        }
    }

    /**
     * Null when there are no arguments or no list under the key; onViewCreated treats null as an
     * empty list, as it does for searchItems.
     */
    private val profileItems: List<ProfileReferentialItemViewData>? by lazy {
        arguments?.getParcelableArrayList(ARGS.PROFILE_ITEMS)
    }

    private val searchItems: List<ProfileReferentialItemViewData>? by lazy {
        arguments?.getParcelableArrayList(ARGS.SEARCH_ITEMS)
    }

    /**
     * getBoolean gives false when the key is missing, so the true fallback applies only when the
     * fragment has no arguments at all.
     */
    private val profileFirst: Boolean by lazy {
        arguments?.getBoolean(ARGS.IS_PROFILE_FIRST) ?: true
    }

    /**
     * Required: reading it without a stored id throws, and onViewCreated reads it through
     * addInteractionsFragment, so a fragment built without newInstance fails at that point.
     */
    private val aboId: String by lazy {
        arguments?.getString(INTERACTIONS_ARG.ABO_ID)
            ?: throw IllegalArgumentException("aboId cannot be null")
    }

    /**
     * Read in onCreate while building the fragment factory and again for the interactions fragment
     * arguments; it is UNDEF when newInstance got a null origin.
     */
    private val origin: String by lazy {
        arguments?.getString(INTERACTIONS_ARG.ORIGIN) ?: "UNDEF"
    }

    /**
     * The explicit default covers a missing key and the elvis covers missing arguments, so both
     * cases give true; fromOneProfileView follows the same pattern with false.
     */
    private val displayLikeButton: Boolean by lazy {
        arguments?.getBoolean(INTERACTIONS_ARG.DISPLAY_LIKE_BUTTON, true) ?: true
    }

    private val displayInteractionsButtons: Boolean by lazy {
        arguments?.getBoolean(INTERACTIONS_ARG.DISPLAY_INTERACTIONS_BUTTONS, true) ?: true
    }

    private val fromOneProfileView: Boolean by lazy {
        arguments?.getBoolean(INTERACTIONS_ARG.FROM_ONE_PROFILE_VIEW, false) ?: false
    }

    /**
     * Assigned in onCreate from the registry; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfig: RemoteConfig

    /**
     * Set by onViewCreated; it stays null if the fragment had no context at that point.
     */
    private var adapter: TwoListAdapter? = null

    /**
     * Favorite clicks are ignored and never reach the listener.
     */
    override fun onFavoriteClick() = Unit

    /**
     * Receives the forwarded interaction callbacks; every forward does nothing while this is null.
     */
    private var interactionsListener: ProfileInteractionsActions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        remoteConfig = DependencyRegistry.get(RemoteConfig::class.java)
        // The factory is set before super.onCreate because that call restores saved child
        // fragments, and they have to be rebuilt through this factory to get their dependencies;
        // if it were set afterwards, a restored interactions fragment would be created without it.
        childFragmentManager.fragmentFactory = ProfileRefListFragmentFactory(
            resources = resources,
            router = DependencyRegistry.get(AppRouter::class.java),
            appTracker = DependencyRegistry.get(AppTracker::class.java),
            membersService = DependencyRegistry.get(ServiceFactory::class.java)
                .get(MembersService::class.java),
            blockStore = DependencyRegistry.get(BlockStore::class.java),
            executorFactory = DependencyRegistry.get(ExecutorFactory::class.java),
            clock = DependencyRegistry.get(Clock::class.java),
            store = DependencyRegistry.get(InteractionsStore::class.java),
            accountGateway = DependencyRegistry.createAccountGatewayFromInjector(),
            origin = origin
        )
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, and that happens after
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.refListAccentColor)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists once super.onStart has run; sizing it to MATCH_PARENT in both
        // directions makes the dialog fill the screen.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    private fun onCloseClick(view: View) {
        // Unlike dismiss, this does not throw when the fragment state has already been saved; the
        // dismissal is then simply left out of that saved state.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation. Because addInteractionsFragment replaces the container
        // content, a child restored by super.onCreate is swapped for a fresh one rather than
        // stacked on top.
        addInteractionsFragment(aboId)
        getBinding().actionButton.setOnClickListener { onCloseClick(it) }

        // The list is built only while a context is available; without one the adapter stays unset
        // and the recycler view stays empty.
        context?.let { currentContext ->
            val pList: List<ProfileReferentialItemViewData> = profileItems ?: listOf()
            val sList: List<ProfileReferentialItemViewData> = searchItems ?: listOf()

            // The flag only decides which list and title come first; both sections use the same
            // title color and the same dot color resource. For example, with profileFirst false, 2
            // search items and 3 profile items, the search header sits at position 0 and the
            // profile header at position 3.
            adapter = if (profileFirst) {
                TwoListAdapter(
                    firstItems = pList,
                    secondItems = sList,
                    firstTitle = currentContext.getString(R.string.profile_reflist_profile),
                    secondTitle = currentContext.getString(R.string.profile_reflist_search),
                    titleColor = ContextCompat.getColor(
                        currentContext,
                        R.color.refListMarginStart
                    ),
                    firstBackgroundColor = ContextCompat.getColor(
                        currentContext,
                        R.color.refListMarginEnd
                    ),
                    secondBackgroundColor = ContextCompat.getColor(
                        currentContext,
                        R.color.refListMarginEnd
                    )
                )
            } else {
                TwoListAdapter(
                    firstItems = sList,
                    secondItems = pList,
                    firstTitle = currentContext.getString(R.string.profile_reflist_search),
                    secondTitle = currentContext.getString(R.string.profile_reflist_profile),
                    titleColor = ContextCompat.getColor(
                        currentContext,
                        R.color.refListMarginStart
                    ),
                    firstBackgroundColor = ContextCompat.getColor(
                        currentContext,
                        R.color.refListMarginEnd
                    ),
                    secondBackgroundColor = ContextCompat.getColor(
                        currentContext,
                        R.color.refListMarginEnd
                    )
                )
            }

            // LinearLayoutManager defaults to a vertical layout, giving one full-width row per
            // header or item.
            getBinding().recyclerView.layoutManager = LinearLayoutManager(context)
            getBinding().recyclerView.adapter = adapter
        }
    }

    /**
     * Creates the interactions fragment through the child manager's factory so it gets the
     * dependencies set up in onCreate, then gives it arguments taken from this fragment's own
     * settings, with the section fixed to PROFILE. It must run after onCreate, because it needs
     * that factory and an attached context.
     */
    fun addInteractionsFragment(aboId: String) {
        // Create the new InteractionFragment using the factory
        val interactionsFragment = childFragmentManager.fragmentFactory
            .instantiate(requireContext().classLoader, ProfileInteractionsFragment::class.java.name)
            .apply {
                arguments = ProfileInteractionsFragment.newArgs(
                    aboId = aboId,
                    origin = this@ProfileReflistDetailFragment.origin,
                    interactionOrigin = ProfileSection.PROFILE,
                    displayLikeButton = displayLikeButton,
                    displayInteractionsButtons = displayInteractionsButtons,
                    fromOneProfileView = fromOneProfileView
                )
            }

        val transaction = childFragmentManager.beginTransaction()
        // replace removes any fragment the container already holds, so repeated calls leave a
        // single interactions fragment. commit is asynchronous, so the child is attached on a
        // later main-thread pass, not when this method returns.
        transaction.replace(R.id.fragmentContainer, interactionsFragment, null)

        transaction.commit()
    }

    /**
     * Pass null to stop forwarding. The listener is a plain field and is not saved with the
     * fragment state, so it has to be set again after the fragment is recreated.
     */
    fun setInteractionsListener(listener: ProfileInteractionsActions?) {
        interactionsListener = listener
    }

    /**
     * Forwarded unchanged, like block and retry clicks; it does nothing while no listener is set.
     */
    override fun onRatingClick() {
        interactionsListener?.onRatingClick()
    }

    override fun onMessageClick() {
        // Message clicks are forwarded only when the fragment was opened from the one-profile
        // view; otherwise they are dropped.
        if (fromOneProfileView) {
            interactionsListener?.onMessageClick()
        }
    }

    override fun onBlockClick() {
        interactionsListener?.onBlockClick()
    }

    override fun onRetry() {
        interactionsListener?.onRetry()
    }
}
