/*
 * Shows a connectivity banner whose visibility follows a connection state stream. onCreate builds
 * a connectivity monitor with a broadcast receiver, chosen by API level, and each broadcast
 * dispatches the connected flag to the view model's interactor; onResume starts the monitor and
 * onPause stops it. onViewCreated finds the views, sets the status text and observes the view
 * model's connectionState, which onConnectionState routes to one of four handlers. Those handlers
 * either change visibilities directly or post a show or hide runnable to the shared Handler, and
 * the runnables run the fade animations.
 */
package net.jalvivia.android.utils.ui.views.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.jalvivia.android.api.xl.models.enums.Gender2;
import net.jalvivia.android.app.managers.AccountManager;
import net.jalvivia.android.executor.ExecutorFactory;
import net.jalvivia.android.legacy.connectivity.ConnectivityAttrs;
import net.jalvivia.android.legacy.connectivity.ConnectivityIcons;
import net.jalvivia.android.legacy.connectivity.ConnectivityLayouts;
import net.jalvivia.android.legacy.connectivity.ConnectivityStrings;
import net.jalvivia.android.utils.ui.views.connectivity.presentation.ConnectionState;

public class ConnectionStatusFragment extends Fragment {
    public View anchorView;
    public View bannerView;
    public View connectedView;
    public ConnectivityMonitor connectivityMonitor;
    public ConnectionStatusViewModel viewModel;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler = new Handler();
    public Runnable hideRunnable;
    public Runnable showRunnable;
    public final AccountManager sessionManager;
    public final ExecutorFactory taskExecutor;
    public TextView statusText;

    public ConnectionStatusFragment(AccountManager accountManager, ExecutorFactory executorFactory) {
        this.sessionManager = accountManager;
        this.taskExecutor = executorFactory;
    }

    /**
     * Removing first keeps at most one pending hide; each Connected state restarts the 2000 ms
     * delay, so states at 0 ms and 1500 ms give one fade, at 3500 ms.
     */
    public final void scheduleHide() {
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.postDelayed(this.hideRunnable, 2000);
    }

    /**
     * Zero delay still defers fadeInBanner to a later message on the looper, and the remove drops
     * any show not yet run.
     */
    public final void scheduleShow() {
        this.handler.removeCallbacks(this.showRunnable);
        this.handler.postDelayed(this.showRunnable, 0);
    }

    public final void onConnected() {
        // anchorView stays null if the inflated layout lacks its id; each of the four handlers
        // then does nothing.
        if (this.anchorView != null) {
            scheduleHide();
        }
    }

    public final void onDisconnected() {
        if (this.anchorView != null) {
            // Making connectedView VISIBLE is the condition fadeOutStatus checks before animating.
            this.bannerView.setVisibility(8);
            this.connectedView.setVisibility(0);
        }
    }

    public final void onSyncing() {
        if (this.anchorView != null) {
            scheduleShow();
        }
    }

    public final void onHidden() {
        if (this.anchorView != null) {
            this.bannerView.setVisibility(8);
        }
    }

    private void fadeOutStatus() {
        // Runs once per disconnect: it sets connectedView to GONE, so a second hide before another
        // Disconnected skips the animation.
        if (this.connectedView.getVisibility() == 0) {
            try {
                this.statusText.setVisibility(0);
                this.connectedView.setVisibility(8);
                // The animation comes from the resource id ConnectivityAttrs.connectivityColorAttr
                // and begins 1000 ms after startAnimation, hiding statusText only when it ends; if
                // loading or starting it throws, the exception is swallowed and statusText stays
                // VISIBLE with connectedView GONE.
                Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), ConnectivityAttrs.connectivityColorAttr);
                loadAnimation.setStartOffset(1000);
                loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ConnectionStatusFragment.this.statusText.setVisibility(8);
                    }
                });
                this.statusText.startAnimation(loadAnimation);
            } catch (Exception unused) {
            }
        }
    }

    private void fadeInBanner() {
        try {
            Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), ConnectivityAttrs.connectivityStyleAttr);
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                    ConnectionStatusFragment.this.bannerView.setVisibility(0);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            // INVISIBLE hides the banner but keeps its layout space until the animation starts and
            // onAnimationStart makes it VISIBLE; if loading the animation throws, the banner is
            // left unchanged.
            this.bannerView.setVisibility(4);
            this.bannerView.startAnimation(loadAnimation);
        } catch (Exception unused) {
        }
    }

    private void onConnectionState(ConnectionState connectionState) {
        // States of any other type are ignored; Disconnected acts at once, while Connected and
        // Syncing go through the handler.
        if (connectionState instanceof ConnectionState.Connected) {
            onConnected();
        } else if (connectionState instanceof ConnectionState.Hidden) {
            onHidden();
        } else if (connectionState instanceof ConnectionState.Disconnected) {
            onDisconnected();
        } else if (connectionState instanceof ConnectionState.Syncing) {
            onSyncing();
        }
    }

    public final BroadcastReceiver createConnectivityReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // viewModel is read when a broadcast arrives, not when the receiver is built; both
                // receivers pass force as false.
                ConnectionStatusFragment.this.viewModel.getInteractor().dispatch(NetworkStateChangeReceiver.isConnected(context), false);
            }
        };
    }

    public final BroadcastReceiver createLegacyReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Connectivity comes from the isNetworkAvailable extra, defaulting to false, so an
                // intent without it reports disconnected.
                ConnectionStatusFragment.this.viewModel.getInteractor().dispatch(intent.getBooleanExtra("isNetworkAvailable", false), false);
            }
        };
    }

    public final void bindRunnables() {
        this.hideRunnable = new Runnable() {
            @Override
            public void run() {
                ConnectionStatusFragment.this.fadeOutStatus();
            }
        };
        this.showRunnable = new Runnable() {
            @Override
            public void run() {
                ConnectionStatusFragment.this.fadeInBanner();
            }
        };
    }

    /**
     * onViewCreated uses this to choose the message string over the title string for statusText.
     */
    public boolean shouldShowOffline() {
        Gender2 accountType = this.sessionManager.getAccountType();
        return accountType == null || accountType == Gender2.NULL;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // API 24 and above ask NetworkStateChangeReceiver.isConnected, older versions read an
        // intent extra; either way the result reaches the view model through the same interactor
        // call.
        if (Build.VERSION.SDK_INT >= 24) {
            this.connectivityMonitor = new DefaultConnectivityMonitor(getContext(), createConnectivityReceiver());
        } else {
            this.connectivityMonitor = new LegacyConnectivityMonitor(getContext(), createLegacyReceiver());
        }
        this.viewModel = new ConnectionStatusViewModel(this.taskExecutor, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated unattached; the layout must contain the ids looked up in onViewCreated, since
        // statusText is used there without a null check.
        return layoutInflater.inflate(ConnectivityIcons.connectivityIconDefault, viewGroup, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.connectivityMonitor.stop();
        // Cancels pending show and hide posts, so no fade runs against the views while paused.
        this.handler.removeCallbacks(this.hideRunnable);
        this.handler.removeCallbacks(this.showRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the monitor stopped in onPause and keeps the runnables bound in onViewCreated,
        // so posts made before resume can still be cancelled.
        this.connectivityMonitor.start();
        if (this.hideRunnable == null || this.showRunnable == null) {
            bindRunnables();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.statusText = view.findViewById(ConnectivityLayouts.connectivityLayoutMain);
        this.bannerView = view.findViewById(ConnectivityLayouts.connectivityLayoutRoot);
        this.connectedView = view.findViewById(ConnectivityLayouts.connectivityLayoutItem);
        this.anchorView = view.findViewById(ConnectivityLayouts.connectivityLayoutDialog);
        this.statusText.setText(shouldShowOffline() ? ConnectivityStrings.connectivityStringMessage : ConnectivityStrings.connectivityStringTitle);
        bindRunnables();
        // The observer is tied to the view lifecycle, so it stops with the view and is registered
        // again on the next onViewCreated.
        this.viewModel.connectionState.observe(getViewLifecycleOwner(), state -> onConnectionState(state));
    }
}
