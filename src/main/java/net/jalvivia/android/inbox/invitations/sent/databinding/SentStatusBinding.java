package net.jalvivia.android.inbox.invitations.sent.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * The loading child of the sent invitations flipper; it holds no view that the screen looks up.
 */
public final class SentStatusBinding implements ViewBinding {
    public final View rootView;

    private SentStatusBinding(View rootView) {
        this.rootView = rootView;
    }

    public static SentStatusBinding bind(View view) {
        return new SentStatusBinding(view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
