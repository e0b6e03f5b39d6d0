/*
 * Binds the scrolling section that SentBinding exposes as ownStatusView: a NestedScrollView
 * holding a button, an image and two text views. bind checks the four children in order and throws
 * on the first absent. The binding exposes the scroll view root and the button.
 */
package net.jalvivia.android.inbox.invitations.sent.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.invitations.sent.SentViewIds;

public final class SentScrollBinding implements ViewBinding {

    public final Button actionListView;

    public final NestedScrollView rootScrollView;

    public SentScrollBinding(NestedScrollView nestedScrollView, Button button, ImageView imageView, TextView textView, TextView textView2) {
        this.rootScrollView = nestedScrollView;
        this.actionListView = button;
    }

    /**
     * Looks up scrollImage and scrollTitle, not the image and title IDs that the action and info
     * sections look up.
     */
    public static SentScrollBinding bind(View view) {
        int id = SentViewIds.actionListView;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = SentViewIds.scrollImage;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = SentViewIds.subtitleView;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = SentViewIds.scrollTitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new SentScrollBinding((NestedScrollView) view, button, imageView, textView, textView2);
                    }
                }
            }
        }
        // id still holds the failing ID; a layout missing subtitleView, for example, stops at the
        // third lookup and reports that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public NestedScrollView getRoot() {
        return this.rootScrollView;
    }
}
