/*
 * Hosts the bottom tab bar and keeps it in step with a view model. onAttach wires the presenter,
 * the state LiveData, the counter store and the onboarding preferences; onCreateView builds a
 * TextBottomNavigationBar; each Success state renders the tabs and then, on a later post, offers
 * an onboarding coachmark at most once. Counter changes and the incognito, boost and payment
 * broadcasts all lead to presenter.refresh, which yields new states. Counter subscriptions follow
 * start, stop, hide and show, and receivers registered in onStart are unregistered in onStop, so
 * those calls must stay paired.
 */
package net.jalvivia.android.bottomnavigationview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.jalvivia.android.app.managers.PreferencesFactory;
import net.jalvivia.android.app.network.receivers.IncognitoStatusReceiver;
import net.jalvivia.android.app.onboarding.OnboardingPreferences;
import net.jalvivia.android.app.onboarding.OnboardingState;
import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory;
import net.jalvivia.android.bottomnavigationview.core.BottomNavigationCore;
import net.jalvivia.android.bottomnavigationview.presentation.BottomNavigationItemViewData;
import net.jalvivia.android.bottomnavigationview.presentation.BottomNavigationViewState;
import net.jalvivia.android.bottomnavigationview.presentation.OnboardingViewData;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.counters.store.CounterStore;
import net.jalvivia.android.counters.store.CounterType;
import net.jalvivia.android.counters.store.CountersStore;
import net.jalvivia.android.design.coachmark.CoachMark;

public class BottomNavigationFragment extends Fragment {

	/**
	 * registerCounters subscribes nrcCallback for each tab counter type and boostCallback for each
	 * message counter type; both callbacks only call presenter.refresh.
	 */
	public static CounterType[] tabCounterTypes = { CounterType.FAVORITES, CounterType.VISITS };
	public static CounterType[] messageCounterTypes = { CounterType.MESSAGES };

	@Nullable
	public TextBottomNavigationBar bottomBar;
	@Nullable
	public TabsListener tabsListener;

	/**
	 * These receivers are built in field initializers, before onAttach sets presenter; their
	 * listeners read presenter only when a broadcast arrives, which needs the registration done in
	 * onStart.
	 */
	public IncognitoStatusReceiver incognitoReceiver = createIncognitoReceiver();
	public BoostStatusReceiver boostReceiver = createBoostReceiver();
	public NrcPaymentStatusReceiver nrcReceiver = createNrcReceiver();

	public BottomNavigationCore presenter;
	public LiveData<BottomNavigationViewState> viewStates;
	public CounterStore counterStore;
	public Function0<Unit> boostCallback;
	public Function0<Unit> nrcCallback;

	public OnboardingState onboardingStore;
	/**
	 * Set by the first showCoachmark call whether or not a coachmark appeared, which limits the
	 * hint to one attempt per fragment instance.
	 */
	public Boolean coachmarkShown = false;
	public CoachMark coachmark = null;


	public interface TabsListener {
		void onTabsUpdated();
	}

	/**
	 * Throws IllegalArgumentException unless the context implements TabsListener, then builds the
	 * view model from the shared DependencyRegistry; every later lifecycle method depends on the
	 * fields set here.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof TabsListener) {
			tabsListener = (TabsListener) context;
		} else {
			throw new IllegalArgumentException(context + " must implement " + TabsListener.class.getSimpleName());
		}


		DependencyRegistry dependencyRegistry = DependencyRegistry.INSTANCE;
		BottomNavigationViewModel viewModel = BottomNavigationModuleKt.createBottomNavigationViewModel(
			dependencyRegistry
		);

		presenter = viewModel.getInteractor();
		viewStates = viewModel.getState();
		// The preferences are supplied through a method reference, so each call made through it
		// runs getOnboardingPreferences again.
		onboardingStore = new OnboardingPreferences(BottomNavigationFragment::getOnboardingPreferences);
		counterStore = dependencyRegistry.get(CountersStore.class);
		// Method references are stored once so subscribe and unsubscribe receive the same objects;
		// a new reference written at each call need not be the same instance.
		boostCallback = this::refreshBoostCounter;
		nrcCallback = this::refreshNrcCounter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The bar is the whole view; bottomBar stays null until here, so renderTabs and
		// showCoachmark depend on onCreateView having run.
		bottomBar = new TextBottomNavigationBar(inflater.getContext());
		return bottomBar;
	}

	@Override
	public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Bound to the view lifecycle, so delivery stops when the view is destroyed and the latest
		// state is redelivered to a recreated view.
		viewStates.observe(
			getViewLifecycleOwner(),
			viewState -> onViewStateChanged(view, viewState)
		);
	}

	/**
	 * Only Success states are drawn; any other state leaves the current tabs in place.
	 */
	private void onViewStateChanged(View view, BottomNavigationViewState viewState) {
		if (viewState instanceof BottomNavigationViewState.Success) {
			renderTabs(((BottomNavigationViewState.Success) viewState).getNavigationItemsList());
			// The coachmark step is posted, so it runs after this state has been rendered and the
			// current message on the view's thread has finished.
			view.post(() -> showCoachmarkFor(viewState));
		}
	}

	private void showCoachmarkFor(BottomNavigationViewState viewState) {
		showCoachmark(((BottomNavigationViewState.Success) viewState).getOnboardingViewData());
	}

	/**
	 * Sets the bar's tabs and then tells the hosting activity through the listener captured in
	 * onAttach.
	 */
	public final void renderTabs(List<BottomNavigationItemViewData> navigationItemViewData) {
		TextBottomNavigationBar bar = bottomBar;
		bar.setTabs(navigationItemViewData);
		tabsListener.onTabsUpdated();
	}

	public void refresh() {
		presenter.refresh();
	}

	/**
	 * The Lara tab's dot is read from the Lara dot state on each refresh.
	 */
	public void showLaraDot() {
		presenter.refresh();
	}

	/**
	 * Hiding drops counter subscriptions; showing subscribes again and refreshes at once so the
	 * tabs catch up on anything missed while hidden.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {
			unregisterCounters();
		} else {
			registerCounters();
			presenter.refresh();
		}

	}

	/**
	 * Each subscription here is undone by unregisterCounters with the same callback objects;
	 * onStart, onStop and onHiddenChanged decide when each side runs.
	 */
	public final void registerCounters() {
		for (CounterType counterType : tabCounterTypes) {
			counterStore.subscribe(counterType, nrcCallback);
		}
		for (CounterType counterType : messageCounterTypes) {
			counterStore.subscribe(counterType, boostCallback);
		}
	}

	public final void unregisterCounters() {
		for (CounterType counterType : tabCounterTypes) {
			counterStore.unsubscribe(counterType, nrcCallback);
		}
		for (CounterType counterType : messageCounterTypes) {
			counterStore.unsubscribe(counterType, boostCallback);
		}
	}

	private kotlin.Unit refreshBoostCounter() {
		presenter.refresh();
		return null;
	}

	private kotlin.Unit refreshNrcCounter() {
		presenter.refresh();
		return null;
	}

	/**
	 * Opens the preferences named onboarding_state through the registry's SharedPreferencesFactory
	 * on every call.
	 */
	public static SharedPreferences getOnboardingPreferences() {
		return PreferencesFactory.createPreferences(
			DependencyRegistry.INSTANCE.get(SharedPreferencesFactory.class),
			"onboarding_state"
		);
	}

	/**
	 * The second incognito call adds the disabled-status filter to the same receiver;
	 * RECEIVER_NOT_EXPORTED keeps other apps from delivering to any of these receivers.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Activity activity = getActivity();
		if (activity != null) {
			ContextCompat.registerReceiver(activity, incognitoReceiver, IncognitoStatusReceiver.enabledIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
			ContextCompat.registerReceiver(activity, incognitoReceiver, IncognitoStatusReceiver.disabledIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
			ContextCompat.registerReceiver(activity, boostReceiver, BoostStatusReceiver.BoostIntentFilterFactory.boostActivatedFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
			ContextCompat.registerReceiver(activity, nrcReceiver, NrcPaymentStatusReceiver.PaymentIntentFilterFactory.paymentOkFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
		}
		// A visible fragment refreshes and subscribes now; a hidden one waits for
		// onHiddenChanged(false).
		if (!isHidden()) {
			presenter.refresh();
			registerCounters();
		}
	}

	/**
	 * The isHidden check mirrors onStart so only subscriptions that were made are removed, and
	 * clearing the dismiss listener stops onCoachmarkDismissed from running for this coachmark
	 * after the stop.
	 */
	@Override
	public void onStop() {
		if (!isHidden()) {
			unregisterCounters();
		}
		if (coachmark != null) {
			coachmark.setOnDismissListener(null);
		}

		Activity activity = getActivity();
		if (activity != null) {
			activity.unregisterReceiver(incognitoReceiver);
			activity.unregisterReceiver(boostReceiver);
			activity.unregisterReceiver(nrcReceiver);
		}
		super.onStop();
	}

	/**
	 * Dismisses any open coachmark when the fragment leaves the foreground; coachmarkShown stays
	 * true, so it is not shown again.
	 */
	@Override
	public void onPause() {
		if (coachmark != null) {
			coachmark.dismiss();
		}
		super.onPause();
	}

	/**
	 * Runs at most once per instance: the flag is set even when there is no coachmark data, no
	 * context or no visible tab, so a missing target uses up the hint. The anchor is the tab's
	 * horizontal center and top edge from getTabLocation, e.g. a tab at x 300 with width 120 and
	 * top 1800 gives (360, 1800).
	 */
	public final void showCoachmark(@Nullable OnboardingViewData onboardingCoachmark) {
		if (coachmarkShown) {
			return;
		}
		Context context = getContext();

		if (onboardingCoachmark != null && context != null) {
			Point tabLocation = bottomBar.getTabLocation(onboardingCoachmark.getTab());
			if (tabLocation != null) {
				coachmark = new CoachMark(context, onboardingCoachmark.getTextResId(), BottomNavigationColors.primaryColor, BottomNavigationDimens.tabHeight, Gravity.START, false);
				coachmark.show(bottomBar, tabLocation.x, tabLocation.y);
				coachmark.setOnDismissListener(this::onCoachmarkDismissed);
			}
		}
		coachmarkShown = true;
	}

	/**
	 * Records that the live onboarding was displayed once the coachmark reports dismissal.
	 */
	private kotlin.Unit onCoachmarkDismissed() {
		onboardingStore.setLiveOnboardingDisplayed(true);
		return null;
	}

	private void onBoostChanged() {
		presenter.refresh();
	}

	private void onNrcPaymentChanged() {
		presenter.refresh();
	}

	/**
	 * Called from field initializers while the fragment is constructed; the method references
	 * capture this and reach presenter only when a broadcast arrives.
	 */
	public final BoostStatusReceiver createBoostReceiver() {
		return new BoostStatusReceiver(this::onBoostChanged);
	}

	/**
	 * Both incognito transitions trigger the same refresh, leaving the presenter to work out the
	 * new state.
	 */
	public final IncognitoStatusReceiver createIncognitoReceiver() {
		return new IncognitoStatusReceiver(new IncognitoStatusReceiver.IncognitoListener() {
			@Override
			public void onIncognitoEnabled() {
				presenter.refresh();
			}

			@Override
			public void onIncognitoDisabled() {
				presenter.refresh();
			}
		});
	}

	public final NrcPaymentStatusReceiver createNrcReceiver() {
		return new NrcPaymentStatusReceiver(this::onNrcPaymentChanged);
	}
}
