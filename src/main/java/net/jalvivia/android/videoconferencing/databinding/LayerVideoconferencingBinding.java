package net.jalvivia.android.videoconferencing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.jalvivia.android.videoconferencing.R;
import net.jalvivia.android.design.IconLayer;

public final class LayerVideoconferencingBinding implements ViewBinding {

    @NonNull
    private final IconLayer rootView;

    private LayerVideoconferencingBinding(@NonNull IconLayer rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public IconLayer getRoot() {
        return rootView;
    }

    @NonNull
    public static LayerVideoconferencingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layer_videoconferencing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayerVideoconferencingBinding((IconLayer) root);
    }
}
