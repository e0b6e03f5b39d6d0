/*
 * Shows a promotion view that opens a product page when clicked, and removes itself from its
 * parent fragment when it should not be shown. onAttach obtains an IncognitoViewModel from the
 * injected factory. onViewCreated then observes that model's LiveData and, unless the
 * "promo_boost_lists" flag is TRUE, hides the view (GONE) and starts the check with
 * handleIncognito; otherwise it removes the fragment at once. A Done state calls showPromotion,
 * which shows the view only while the stored display count is below a remote-config cap. A Loading
 * state removes the fragment, and so does an OK result from the opened page.
 */
package net.jalvivia.android.activities.lists.incognito.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import net.jalvivia.android.activities.list.incognito.promotion.PromotionIds;
import net.jalvivia.android.activities.lists.incognito.promotion.get.IncognitoViewModel;
import net.jalvivia.android.activities.lists.incognito.promotion.get.presentation.PromotionState;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.remoteconfig.RemoteConfig;

public class IncognitoPromotionFragment extends Fragment {

    /**
     * Request code that ties the startActivityForResult call in openIncognitoPage to the check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_OPEN_INCOGNITO = 9093;

    public final AppRouter router;
    public final AppTracker tracker;
    public final RemoteConfig remoteConfig;
    public final DisplayCountStore displayCounter;
    public final ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned in onAttach, which runs before onViewCreated dereferences it.
     */
    public IncognitoViewModel viewModel;

    public IncognitoPromotionFragment(
        AppRouter router,
        AppTracker tracker,
        RemoteConfig remoteConfig,
        DisplayCountStore displayCounter,
        ViewModelProvider.Factory viewModelFactory
    ) {
        this.router = router;
        this.tracker = tracker;
        this.remoteConfig = remoteConfig;
        this.displayCounter = displayCounter;
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * Done shows the view and Loading removes the fragment. Any other PromotionState value is
     * ignored.
     */
    private void renderState(PromotionState it) {
        if (it instanceof PromotionState.Done) {
            showPromotion();
        } else if (it instanceof PromotionState.Loading) {
            hide();
        }
    }

    private void onPromotionClick(View view) {
        openIncognitoPage();
    }

    public final void openIncognitoPage() {
        tracker.trackEvent("Layer", "Click", "Incognito");
        // The page is started for a result so that onActivityResult can remove the promotion once
        // it returns RESULT_OK.
        startActivityForResult(
            router.productRoutes().productPage("NRC_INCOGNITO", "1068"),
                REQUEST_CODE_OPEN_INCOGNITO
        );
    }

    public final void showPromotion() {
        // Every Done state that passes the cap tracks a display and calls increment, so repeated
        // Done states each count toward the cap.
        if (shouldShowPromotion()) {
            requireView().setVisibility(View.VISIBLE);
            tracker.trackEvent("Layer", "Display", "Incognito");
            displayCounter.increment();
        } else {
            hide();
        }
    }

    public final boolean shouldShowPromotion() {
        Integer displayCount = displayCounter.getDisplayCount();
        // A null count means nothing has been stored yet, so it counts as below the cap. With a
        // cap of 10, a count of 9 gives 9 < 10 and the view is shown; a count of 10 gives false
        // and the fragment is removed.
        return displayCount == null || displayCount < getMaxDisplayCount();
    }

    public final void hide() {
        Fragment parent = getParentFragment();
        // Committing a fragment transaction after state is saved throws IllegalStateException, so
        // both the parent and the manager are checked first. With no parent fragment, nothing is
        // removed.
        if (parent == null || parent.isStateSaved()) {
            return;
        }
        FragmentManager parentFragmentManager = getParentFragmentManager();
        if (parentFragmentManager.isStateSaved()) {
            return;
        }
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commit();
    }

    public final int getMaxDisplayCount() {
        Integer maxDisplayAllowed = remoteConfig.forNamespace("defaults").getInt("incognito_display_count");
        // A null remote value falls back to a cap of 10 displays.
        return maxDisplayAllowed != null ? maxDisplayAllowed : 10;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled or failed result leaves the promotion in place.
        if (requestCode == REQUEST_CODE_OPEN_INCOGNITO && resultCode == Activity.RESULT_OK) {
            hide();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The provider is scoped to this fragment, so the model lives in this fragment's
        // ViewModelStore.
        viewModel = new ViewModelProvider(this, viewModelFactory)
            .get(IncognitoViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(PromotionIds.promotionId, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view lifecycle owner detaches the observer when the view is destroyed, because
        // renderState can call requireView, which throws without a view.
        viewModel
            .getLiveData()
            .observe(getViewLifecycleOwner(), this::renderState);

        // Both a null and a false flag take the check branch. Only TRUE removes the fragment
        // straight away.
        if (remoteConfig.forNamespace("feature-flip").getBoolean("promo_boost_lists") != Boolean.TRUE) {
            viewModel.handleIncognito();
            // The view stays hidden until a Done state makes it visible.
            view.setVisibility(View.GONE);
        } else {
            hide();
        }

        // The whole root view is the click target for the promotion.
        requireView().setOnClickListener(this::onPromotionClick);
    }
}
