/*
 * View binding for the inbox screen's root CoordinatorLayout. inflate builds the layout and passes
 * it to bind, which finds each required child by id. bind also binds the nested breaker and
 * threads layouts through their own binding classes and returns one object exposing them and the
 * toolbar. Lookups run in a fixed order, and the first one that returns null ends the search, so
 * the error names the first missing id.
 */
package net.jalvivia.android.inbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import net.jalvivia.android.inbox.InboxIds;
import net.jalvivia.android.inbox.InboxLayoutIds;
import net.jalvivia.android.inbox.invitations.breaker.databinding.BreakerViewBinding;
import net.jalvivia.android.inbox.threads.databinding.ThreadsFlipperBinding;

public final class InboxActivityBinding implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final BreakerViewBinding breakerBinding;

    public final ThreadsFlipperBinding threadsBinding;

    public final MaterialToolbar toolbar;

    public InboxActivityBinding(CoordinatorLayout rootView, AppBarLayout appBar,
            CoordinatorLayout coordinator, LinearLayout inboxContainer,
            FragmentContainerView fragmentContainer,
            BreakerViewBinding breakerBinding, ThreadsFlipperBinding threadsBinding,
            TextView title, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.breakerBinding = breakerBinding;
        this.threadsBinding = threadsBinding;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static InboxActivityBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params, and the
        // view is added to the parent afterwards; when attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(InboxLayoutIds.secondId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InboxActivityBinding bind(View rootView) {
        // A missing child view breaks out to report its resource name.
        int id;
        // The labeled block ends in a return, so the code after it runs only when a break reports
        // a missing view; id then holds the id of the lookup that failed.
        missingId: {
            id = InboxIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            // The root itself serves as the coordinator, so a root that is not a CoordinatorLayout
            // fails with ClassCastException rather than the missing-view error.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            id = InboxIds.linearLayout;
            LinearLayout inboxContainer = ViewBindings.findChildViewById(rootView, id);
            if (inboxContainer == null) {
                break missingId;
            }
            id = InboxIds.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = InboxIds.breaker;
            View breaker = ViewBindings.findChildViewById(rootView, id);
            if (breaker == null) {
                break missingId;
            }
            // Binding the nested layout runs its own checks, so a child missing inside the breaker
            // throws from BreakerViewBinding.bind with that child's id.
            BreakerViewBinding breakerBinding = BreakerViewBinding.bind(breaker);
            id = InboxIds.threads;
            View threads = ViewBindings.findChildViewById(rootView, id);
            if (threads == null) {
                break missingId;
            }
            // Threads are bound only after the breaker and all views before it were found, so a
            // failure there leaves no partial binding behind.
            ThreadsFlipperBinding threadsBinding = ThreadsFlipperBinding.bind(threads);
            id = InboxIds.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = InboxIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new InboxActivityBinding((CoordinatorLayout) rootView, appBar, coordinator, inboxContainer, fragmentContainer, breakerBinding, threadsBinding, textView, toolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
