/*
 * Wraps a layout whose root is itself an IllustrationLayer, so root and illustrationLayer refer to
 * the same view. inflate builds it from RoomsLayoutIds.illustrationLayout and optionally attaches
 * it to the parent. bind only null-checks and casts the root, so no child lookup can fail.
 */
package net.jalvivia.android.live.video.rooms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import net.jalvivia.android.design.IllustrationLayer;
import net.jalvivia.android.live.video.rooms.RoomsLayoutIds;

public final class FullVideoRoomDialogBinding implements androidx.viewbinding.ViewBinding {
    public final IllustrationLayer root;
    public final IllustrationLayer illustrationLayer;

    public FullVideoRoomDialogBinding(IllustrationLayer root, IllustrationLayer illustrationLayer) {
        this.root = root;
        this.illustrationLayer = illustrationLayer;
    }

    @Override
    public IllustrationLayer getRoot() {
        return root;
    }

    public static FullVideoRoomDialogBinding bind(View rootView) {
        // A null rootView throws NullPointerException with the message rootView before any cast. A
        // root that is not an IllustrationLayer throws ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        return new FullVideoRoomDialogBinding((IllustrationLayer) rootView, (IllustrationLayer) rootView);
    }

    public static FullVideoRoomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(RoomsLayoutIds.illustrationLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
