/*
 * Wraps the single view of the layer layout. inflate builds
 * LiveVideoRoomsLayouts.videoRoomsItemLayout without attaching it and adds it to the parent only
 * if asked. bind then casts that root to IllustrationLayer and stores it as both root and
 * illustrationLayer. No child lookups take place, so the layout needs only a root of that type.
 */
package net.jalvivia.android.discover.live.video.rooms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import net.jalvivia.android.design.IllustrationLayer;
import net.jalvivia.android.discover.live.video.rooms.LiveVideoRoomsLayouts;

public final class LayerLiveVideoFakeDoorBinding implements ViewBinding {

    @NonNull
    public final IllustrationLayer root;

    @NonNull
    public final IllustrationLayer illustrationLayer;

    public LayerLiveVideoFakeDoorBinding(
            @NonNull IllustrationLayer root,
            @NonNull IllustrationLayer illustrationLayer) {
        this.root = root;
        this.illustrationLayer = illustrationLayer;
    }

    @NonNull
    @Override
    public IllustrationLayer getRoot() {
        return root;
    }

    @NonNull
    public static LayerLiveVideoFakeDoorBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LiveVideoRoomsLayouts.videoRoomsItemLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayerLiveVideoFakeDoorBinding bind(@NonNull View rootView) {
        // A null rootView fails here, before the cast, with a NullPointerException whose message
        // is "rootView".
        Objects.requireNonNull(rootView, "rootView");

        IllustrationLayer illustrationLayer = (IllustrationLayer) rootView;
        // The same object fills both fields. A root of any other type throws a ClassCastException
        // at the cast above.
        return new LayerLiveVideoFakeDoorBinding(illustrationLayer, illustrationLayer);
    }

}
