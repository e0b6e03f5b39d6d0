/*
 * Binds the inbox fragment's layout by hand: inflate creates the view tree, and the constructors
 * look up each view once and keep it in public final fields. The top binding wraps two sections,
 * each a nested binding built on its own subtree, and those nested bindings wrap their own
 * children in turn. Because every lookup runs findViewById on a section's own root, the same id
 * can appear in several sections and each binding finds its own copy.
 */
package net.jalvivia.android.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import net.jalvivia.android.inbox.R;

/**
 * The inbox tab: toolbar, invitations breaker (flipper: requests, banner, empty, reloading) and
 * the threads flipper (threads, no threads, error, network error, empty inbox).
 */
public final class InboxFragmentBinding implements ViewBinding {
    public final View rootView;
    public final Toolbar toolbar;
    public final BreakerBinding breakerBinding;
    public final ContentBinding emptyBinding;

    /**
     * Private, so a binding comes only from inflate; all lookups happen here once, and later field
     * reads do no searching.
     */
    private InboxFragmentBinding(View rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.breakerBinding = new BreakerBinding(rootView.findViewById(R.id.inbox_breaker));
        this.emptyBinding = new ContentBinding(rootView.findViewById(R.id.inbox_content));
    }

    public static InboxFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root, while
        // passing parent still lets that root get layout params suited to parent.
        View root = inflater.inflate(R.layout.inbox_fragment, parent, false);
        // Adding the view here gives the same tree as inflating with attachToRoot true, but root
        // stays the layout's root instead of becoming parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return new InboxFragmentBinding(root);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static final class BreakerBinding {
        public final View rootView;
        public final ViewFlipper flipper;
        public final RequestsBinding requestsBinding;
        public final BannerBinding bannerBinding;
        public final ErrorBinding errorBinding;
        public final Button sentRequestsButton;

        /**
         * Each nested binding searches only the breaker's subtree, so the breaker's
         * inbox_retry_button stays apart from the one in the threads content.
         */
        BreakerBinding(View rootView) {
            this.rootView = rootView;
            this.flipper = rootView.findViewById(R.id.inbox_breaker_flipper);
            this.requestsBinding = new RequestsBinding(rootView.findViewById(R.id.inbox_breaker_requests));
            this.bannerBinding = new BannerBinding(rootView.findViewById(R.id.inbox_breaker_banner));
            this.errorBinding = new ErrorBinding(rootView.findViewById(R.id.inbox_breaker_error));
            this.sentRequestsButton = rootView.findViewById(R.id.inbox_sent_requests_button);
        }
    }

    public static final class RequestsBinding {
        public final TextView title;
        public final Button button;

        RequestsBinding(View rootView) {
            this.title = rootView.findViewById(R.id.inbox_requests_title);
            this.button = rootView.findViewById(R.id.inbox_requests_button);
        }
    }

    public static final class BannerBinding {
        public final TextView message;

        BannerBinding(View rootView) {
            this.message = rootView.findViewById(R.id.inbox_banner_message);
        }
    }

    public static final class ErrorBinding {
        public final Button retryButton;

        ErrorBinding(View rootView) {
            this.retryButton = rootView.findViewById(R.id.inbox_retry_button);
        }
    }

    /**
     * Serves two sections: each instance looks up inbox_action_button within the root it is given,
     * so the no-threads view and the payment view each keep their own button.
     */
    public static final class ButtonBinding {
        public final Button button;

        ButtonBinding(View rootView) {
            this.button = rootView.findViewById(R.id.inbox_action_button);
        }
    }

    public static final class ThreadsBinding {
        public final SwipeRefreshLayout swipe;
        public final RecyclerView recycler;

        /**
         * Takes the SwipeRefreshLayout itself as root, and the recycler is searched among its
         * descendants.
         */
        ThreadsBinding(SwipeRefreshLayout swipe) {
            this.swipe = swipe;
            this.recycler = swipe.findViewById(R.id.inbox_threads_recycler);
        }
    }

    public static final class ContentBinding {
        public final ViewFlipper flipper;
        public final ThreadsBinding threadsBinding;
        public final ButtonBinding emptyInboxBinding;
        public final ErrorBinding errorBinding;
        public final ButtonBinding paymentBinding;

        ContentBinding(View rootView) {
            // The content view must itself be a ViewFlipper; the cast throws ClassCastException
            // otherwise.
            this.flipper = (ViewFlipper) rootView;
            // findViewById is generic, so the view found is typed as SwipeRefreshLayout by
            // inference from the ThreadsBinding parameter.
            this.threadsBinding = new ThreadsBinding(rootView.findViewById(R.id.inbox_threads_swipe));
            this.emptyInboxBinding = new ButtonBinding(rootView.findViewById(R.id.inbox_no_threads));
            this.errorBinding = new ErrorBinding(rootView.findViewById(R.id.inbox_threads_error));
            this.paymentBinding = new ButtonBinding(rootView.findViewById(R.id.inbox_empty_payment));
        }
    }
}
