/*
 * Wraps the views of a list item whose root is a ConstraintLayout in a ViewBinding. bind looks up
 * ten child IDs in a fixed order, stops at the first missing one and throws with its resource
 * name; otherwise it passes all the views to the constructor. The class only binds a view that
 * already exists, so inflating the layout is left to the caller.
 */
package net.jalvivia.android.inbox.threads.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.threads.common.CommonViewIds;
import net.jalvivia.android.rounded.avatar.RoundedAvatarLayout;

public final class CommonThreadItemBinding implements ViewBinding {
    public final ImageView avatar;
    public final RoundedAvatarLayout avatarLayout;
    public final ImageView badge;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    public final TextView nameText;
    public final ConstraintLayout root;
    public final ImageView statusIcon;
    public final TextView timeText;

    /**
     * The Barrier is required by bind but not stored. Arguments map by position: the six
     * ImageViews are avatar, badge, statusIcon, iconOne, iconTwo and iconThree in that order, and
     * the two TextViews are nameText then timeText, so reordering the call arguments silently
     * swaps fields.
     */
    public CommonThreadItemBinding(ConstraintLayout constraintLayout, ImageView imageView, Barrier barrier, ImageView imageView2, RoundedAvatarLayout roundedAvatarLayout, TextView textView, ImageView imageView3, TextView textView2, ImageView imageView4, ImageView imageView5, ImageView imageView6) {
        this.root = constraintLayout;
        this.avatar = imageView;
        this.badge = imageView2;
        this.avatarLayout = roundedAvatarLayout;
        this.nameText = textView;
        this.statusIcon = imageView3;
        this.timeText = textView2;
        this.iconOne = imageView4;
        this.iconTwo = imageView5;
        this.iconThree = imageView6;
    }

    /**
     * i is reassigned before every lookup so that, when one yields null, i still holds that view's
     * ID. Example: if avatar, barrier and badge are found but avatarLayout is not, i equals
     * CommonViewIds.avatarLayout and the exception names that resource.
     */
    public static CommonThreadItemBinding bind(View view) {
        int i = CommonViewIds.avatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = CommonViewIds.barrier;
            // The barrier is checked like any other child, so a layout without it fails to bind
            // even though the binding never keeps it.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
            if (barrier != null) {
                i = CommonViewIds.badge;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = CommonViewIds.avatarLayout;
                    // A view of another type under this ID throws ClassCastException here rather
                    // than the missing-view exception.
                    RoundedAvatarLayout roundedAvatarLayout = (RoundedAvatarLayout) ViewBindings.findChildViewById(view, i);
                    if (roundedAvatarLayout != null) {
                        i = CommonViewIds.nameText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = CommonViewIds.statusIcon;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView3 != null) {
                                i = CommonViewIds.timeText;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = CommonViewIds.iconOne;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView4 != null) {
                                        i = CommonViewIds.iconTwo;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView5 != null) {
                                            i = CommonViewIds.iconThree;
                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView6 != null) {
                                                // The root cast to ConstraintLayout is done last,
                                                // only after all ten children are found.
                                                return new CommonThreadItemBinding((ConstraintLayout) view, imageView, barrier, imageView2, roundedAvatarLayout, textView, imageView3, textView2, imageView4, imageView5, imageView6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the ID left in i; if that ID is unknown to these resources it
        // throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
