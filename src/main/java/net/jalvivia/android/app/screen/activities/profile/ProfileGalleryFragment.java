/*
 * Shows a member's pictures in a ViewPager2 with a tab strip, a member toolbar and a child
 * interactions fragment. Arguments built by newInstance give the member id, start page, origin and
 * button flag. onStart asks ProfileGalleryViewModel for pictures, and the LiveData observed in
 * onViewCreated feeds handleState, which turns them into a Member and sends it through
 * refreshMember to the header and pager. currentPosition is shared by the saved state, the page
 * callback and the pager, with -1 meaning no position is known yet. Interaction clicks go to the
 * target fragment, and onStop hands the last page plus the like and unblock flags back to the
 * parent as a fragment result.
 */
package net.jalvivia.android.app.screen.activities.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.time.Clock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.jalvivia.android.account.account.AccountGateway;
import net.jalvivia.android.api.xl.models.apixl.members.Member;
import net.jalvivia.android.api.xl.models.apixl.pictures.Link;
import net.jalvivia.android.api.xl.models.apixl.pictures.Picture;
import net.jalvivia.android.api.xl.services.MembersService;
import net.jalvivia.android.app.ProfileGalleryViewModel;
import net.jalvivia.android.app.presentation.ProfileGalleryState;
import net.jalvivia.android.app.presentation.ProfileGalleryViewData;
import net.jalvivia.android.app.gentleman.GentlemanBadgeBinder;
import net.jalvivia.android.app.screen.activities.base.MemberToolbarController;
import net.jalvivia.android.app.screen.activities.profile.databinding.ProfileGalleryBinding;
import net.jalvivia.android.app.screen.adapters.PictureFragmentAdapter;
import net.jalvivia.android.common.fragment.ViewBindingFragment;
import net.jalvivia.android.common.profile.full.format.ProfilePictureViewState;
import net.jalvivia.android.common.profile.interactions.ProfileSection;
import net.jalvivia.android.common.profile.interactions.ProfileInteractionsActions;
import net.jalvivia.android.common.profile.interactions.view.ProfileInteractionsFragment;
import net.jalvivia.android.executor.ExecutorFactory;
import net.jalvivia.android.gentlemanbadge.badge.GentlemanBadgeViewModel;
import net.jalvivia.android.members.interactions.InteractionsStore;
import net.jalvivia.android.members.store.BlockStore;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.remoteconfig.RemoteConfig;

public class ProfileGalleryFragment extends ViewBindingFragment<ProfileGalleryBinding> implements ProfileInteractionsActions {
    public RemoteConfig remoteConfig;
    public AccountGateway account;
    public ExecutorFactory executor;
    public MembersService membersService;
    public AppRouter router;
    public AppTracker tracker;
    public BlockStore membersStore;
    public Clock clock;
    public InteractionsStore memberInteractions;
    /**
     * Built in onViewCreated and null before the view exists, which is why bindHeader, onResume
     * and refreshMember check it.
     */
    public MemberToolbarController profileHeader;
    public String memberId;
    public String origin;
    /**
     * -1 means no position is known. onCreate fills it from saved state, and onViewCreated fills
     * it from the EXTRA_CURRENT_POSITION_KEY argument, defaulting to 0.
     */
    public int currentPosition = -1;
    /**
     * Both flags start false, are set by onRatingClick and onRetry, and are sent back in the
     * onStop result.
     */
    public Boolean hasBeenLiked = Boolean.FALSE;
    public Boolean hasBeenUnblocked = Boolean.valueOf(false);
    /**
     * Read from the arguments in onAttach and forwarded to the interactions fragment.
     */
    public Boolean displayInteractionsButtons;
    /**
     * Created only when the badge view model exists; otherwise the header controller receives
     * null.
     */
    public GentlemanBadgeBinder gentlemanController;
    public final ViewModelProvider.Factory viewModelFactory;
    public GentlemanBadgeViewModel gentlemanBadgeViewModel;
    public ProfileGalleryViewModel viewModel;
    /**
     * position is the index of the first visible page. Swiping from page 2 toward page 3 keeps
     * currentPosition at 2 until page 3 fills the view.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
        }
    };

    /**
     * Leaves every tab without text or icon, though the mediator still adds one tab per adapter
     * item.
     */
    public static void configureTab(TabLayout.Tab tab, int position) {
    }

    /**
     * Builds only the argument bundle, not the fragment; the keys match those read in onAttach and
     * onViewCreated. putBoolean unboxes displayInteractionsButtons, so passing null throws
     * NullPointerException.
     */
    public static Bundle newInstance(String memberId, int currentPosition, String origin, Boolean displayInteractionsButtons) {
        Bundle extras = new Bundle();
        extras.putString("EXTRA_MEMBER", memberId);
        extras.putInt("EXTRA_CURRENT_POSITION_KEY", currentPosition);
        extras.putString("EXTRA_ORIGIN_KEY", origin);
        extras.putBoolean("EXTRA_DISPLAY_INTERACTIONS_BUTTONS", displayInteractionsButtons);
        return extras;
    }

    /**
     * With only this argument-taking constructor, the framework can recreate the fragment only
     * through a FragmentFactory that supplies these dependencies.
     */
    public ProfileGalleryFragment(RemoteConfig remoteConfig, AccountGateway account, ExecutorFactory executor, MembersService membersService, AppRouter router, AppTracker tracker, BlockStore membersStore, Clock clock, InteractionsStore memberInteractions, ViewModelProvider.Factory viewModelFactory) {
        super(ProfileGalleryBinding::inflate);
        this.remoteConfig = remoteConfig;
        this.account = account;
        this.executor = executor;
        this.membersService = membersService;
        this.router = router;
        this.tracker = tracker;
        this.membersStore = membersStore;
        this.clock = clock;
        this.memberInteractions = memberInteractions;
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Success states put their pictures in the pager, error states go to onEmptyState, and any
     * other state is ignored.
     */
    private void handleState(ProfileGalleryState state) {
        if (state instanceof ProfileGalleryState.GallerySuccess) {
            showPictures(((ProfileGalleryState.GallerySuccess) state).getViewData());
        } else if (state instanceof ProfileGalleryState.GalleryError) {
            this.onEmptyState();
        }

    }

    public final void onEmptyState() {
    }

    @Override
    public void onBlockClick() {
        // Each forwarded callback reaches the target fragment only if it implements
        // ProfileInteractionsActions; with no such target the click is dropped.
        if (this.getInteractionsTarget() != null) {
            this.getInteractionsTarget().onBlockClick();
        }
    }

    @Override
    public void onFavoriteClick() {
        if (this.getInteractionsTarget() != null) {
            this.getInteractionsTarget().onFavoriteClick();
        }
    }

    @Override
    public void onMessageClick() {
    }

    @Override
    public void onRatingClick() {
        // The flag is set before the target check, so the result reports a like even when no
        // target is attached.
        this.hasBeenLiked = true;
        if (this.getInteractionsTarget() != null) {
            this.getInteractionsTarget().onRatingClick();
        }
    }

    @Override
    public void onRetry() {
        // onRetry is what marks the member as unblocked for the onStop result.
        this.hasBeenUnblocked = true;
        if (this.getInteractionsTarget() != null) {
            this.getInteractionsTarget().onRetry();
        }
    }

    public final void showInteractions() {
        // Added by class, so the child fragment manager builds it through the
        // ProfileFragmentFactory installed in onCreate. replace leaves at most one interactions
        // fragment in the container.
        this.getChildFragmentManager().beginTransaction().replace(ProfileViewIds.interactionsContainer, ProfileInteractionsFragment.class, ProfileInteractionsFragment.Companion.newArgs(this.memberId, this.origin, false, ProfileSection.GALLERY, true, this.displayInteractionsButtons, false), null).commit();
    }

    public final void showPictures(ProfileGalleryViewData profileGalleryViewData) {
        List<Picture> picturesList = new ArrayList<>();
        // Each view state becomes a Picture whose links map has a single entry, keyed by the full
        // format's default format name and pointing at the picture URL.
        for (ProfilePictureViewState pictureState : profileGalleryViewData.getPictures()) {
            Picture picture = new Picture();
            Link link = new Link(pictureState.getPictureUrl());
            HashMap<String, Link> links = new HashMap<>();
            links.put(Picture.Companion.getFullFormat().getDefaultFormat(), link);
            picture.setId(pictureState.getId());
            picture.setLinks(links);
            picturesList.add(picture);
        }

        // The Member carries only the id and the pictures; its other fields are null or 0. An
        // empty list still goes through refreshMember and ends with the tab strip hidden.
        Member member = new Member(this.memberId, null, 0, null, picturesList);
        refreshMember(member);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With arguments present, a missing member id throws. Without arguments or context, the
        // router attaches to the host activity instead and memberId stays null.
        if (getArguments() != null && getContext() != null) {
            this.memberId = getArguments().getString("EXTRA_MEMBER");
            this.origin = getArguments().getString("EXTRA_ORIGIN_KEY");
            this.displayInteractionsButtons = getArguments().getBoolean("EXTRA_DISPLAY_INTERACTIONS_BUTTONS");
            if (this.memberId == null) {
                throw new IllegalArgumentException("Member aboId must be not null!");
            }
        } else {
            this.router.attachActivity(this.getActivity());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The factory is set before super.onCreate because that call restores child fragments,
        // which must be built by this factory.
        getChildFragmentManager().setFragmentFactory(new ProfileFragmentFactory(this.router, this.tracker, this.executor, this.membersService, this.membersStore, this.clock, this.memberInteractions, this.account, getResources()));
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved position wins over the argument, because onViewCreated reads the argument
            // only while currentPosition is still -1.
            this.currentPosition = savedInstanceState.getInt("EXTRA_VIEW_PAGER_SAVED_POSITION_KEY", -1);
        }
        if (this.getContext() != null) {
            // The badge view model exists only when the gentleman_badge flag is on. The gallery
            // view model is created whenever a context is present, and onStart depends on it.
            if (this.remoteConfig.forNamespace("feature-flip").getBoolean("gentleman_badge") == Boolean.TRUE) {
                this.gentlemanBadgeViewModel = new ViewModelProvider(this,
                        viewModelFactory).get(GentlemanBadgeViewModel.class);
            }
            this.viewModel = new ViewModelProvider(this,
                    viewModelFactory).get(ProfileGalleryViewModel.class);
        }

    }

    public final void bindHeader(Member member) {
        if (profileHeader != null && member != null) {
            this.profileHeader.bind(member, null);
        }
    }

    @Override
    public void onDestroyView() {
        // Recorded so a view rebuilt from the back stack returns to the same page. Because
        // currentPosition is no longer -1, onViewCreated leaves it alone.
        this.currentPosition = getBinding().viewPager.getCurrentItem();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (profileHeader != null) {
            this.profileHeader.applyScrollProgress(0f);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, with -1 as the default.
        outState.putInt("EXTRA_VIEW_PAGER_SAVED_POSITION_KEY", this.currentPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pictures are requested on every start, and the answer reaches handleState through the
        // LiveData observed in onViewCreated.
        this.viewModel.getPictures(memberId);
    }

    @Override
    public void onStop() {
        // The result is published before super.onStop, while the binding can still be read. It is
        // keyed by EXTRA_REQUEST_KEY from the arguments and carries the pager's current item and
        // both flags.
        Bundle fragmentArgs = this.getArguments();
        if (fragmentArgs != null) {
            String requestKey = fragmentArgs.getString("EXTRA_REQUEST_KEY");
            Bundle bundle = new Bundle();
            bundle.putInt("PROFILE_GALLERY.RESULT_EXTRA.LAST_POSITION_KEY", this.getBinding().viewPager.getCurrentItem());
            bundle.putBoolean("PROFILE_GALLERY.RESULT_EXTRA.HAS_BEEN_LIKED", this.hasBeenLiked);
            bundle.putBoolean("PROFILE_GALLERY.RESULT_EXTRA.HAS_BEEN_UNBLOCKED", this.hasBeenUnblocked);
            this.getParentFragmentManager().setFragmentResult(requestKey, bundle);
        }

        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (gentlemanBadgeViewModel != null) {
            gentlemanController = new GentlemanBadgeBinder(this.memberId, this.gentlemanBadgeViewModel, this.getViewLifecycleOwner());
        }

        this.profileHeader = new MemberToolbarController(this.getBinding().headerView, gentlemanController, this.getActivity());
        this.profileHeader.bindNavigation();
        // Keeps one page on each side of the current one built.
        this.getBinding().viewPager.setOffscreenPageLimit(1);
        this.getBinding().viewPager.setAdapter(new PictureFragmentAdapter(this));
        (new TabLayoutMediator(this.getBinding().tabLayout, this.getBinding().viewPager, ProfileGalleryFragment::configureTab)).attach();
        // On a first open with EXTRA_CURRENT_POSITION_KEY set to 3, currentPosition becomes 3.
        // After recreation the saved value is used and the argument is ignored.
        if (this.currentPosition == -1 && this.getArguments() != null) {
            this.currentPosition = this.getArguments().getInt("EXTRA_CURRENT_POSITION_KEY", 0);
        }

        this.showInteractions();
        // Tied to the view lifecycle, so updates stop when the view is destroyed and a rebuilt
        // view does not stack a second observer.
        this.viewModel.getLiveData().observe(this.getViewLifecycleOwner(), this::handleState);
    }

    public final ProfileInteractionsActions getInteractionsTarget() {
        // Returns null when there is no target fragment or when it does not implement the
        // interface.
        return this.getTargetFragment() instanceof ProfileInteractionsActions ? (ProfileInteractionsActions) this.getTargetFragment() : null;
    }

    public final void updateGallery(Member member) {
        if (member != null) {
            // gallery is true only for two or more pictures. A null list or a single picture hides
            // the tab strip below.
            boolean gallery = member.getPictures() != null && member.getPictures().size() > 1;
            RecyclerView.Adapter<?> adapter = this.getBinding().viewPager.getAdapter();
            if (adapter instanceof PictureFragmentAdapter) {
                ((PictureFragmentAdapter) adapter).setPictures(member.getPictures());
                ((PictureFragmentAdapter) adapter).notifyDataSetChanged();
            }

            // Tabs stay visible only when there is more than one picture.
            this.getBinding().tabLayout.setVisibility(View.VISIBLE);
            if (gallery) {
                this.getBinding().viewPager.setCurrentItem(0);
            } else {
                this.getBinding().tabLayout.setVisibility(View.GONE);
            }

            // With 3 pictures and currentPosition 2, the pager moves to 0 and then to 2. With 1
            // picture the tabs are hidden and the pager moves straight to currentPosition.
            this.getBinding().viewPager.setCurrentItem(this.currentPosition);
            // Unregistering first keeps repeated refreshes from registering the same callback more
            // than once.
            this.getBinding().viewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
            this.getBinding().viewPager.registerOnPageChangeCallback(this.pageChangeCallback);
        }

    }

    public final void refreshMember(Member member) {
        // The header is bound and its scroll progress reset before the pager is updated.
        bindHeader(member);
        if (profileHeader != null) {
            this.profileHeader.applyScrollProgress(0f);
        }

        this.updateGallery(member);
    }
}
