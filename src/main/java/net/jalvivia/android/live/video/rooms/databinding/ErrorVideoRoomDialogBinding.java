/*
 * Wraps a layout whose root is itself an IconLayer, so root and iconLayer are one view. inflate
 * builds it from RoomsLayoutIds.altIconLayer rather than the iconLayer layout, then optionally
 * attaches it to the parent. bind does no child lookups.
 */
package net.jalvivia.android.live.video.rooms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import net.jalvivia.android.design.IconLayer;
import net.jalvivia.android.live.video.rooms.RoomsLayoutIds;

public final class ErrorVideoRoomDialogBinding implements androidx.viewbinding.ViewBinding {
    public final IconLayer root;
    public final IconLayer iconLayer;

    public ErrorVideoRoomDialogBinding(IconLayer root, IconLayer iconLayer) {
        this.root = root;
        this.iconLayer = iconLayer;
    }

    @Override
    public IconLayer getRoot() {
        return root;
    }

    public static ErrorVideoRoomDialogBinding bind(View rootView) {
        // Fails fast with NullPointerException naming rootView. A root of another type throws
        // ClassCastException at the casts that follow.
        Objects.requireNonNull(rootView, "rootView");
        return new ErrorVideoRoomDialogBinding((IconLayer) rootView, (IconLayer) rootView);
    }

    public static ErrorVideoRoomDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(RoomsLayoutIds.altIconLayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
