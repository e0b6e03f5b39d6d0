/*
 * View binding with no child lookups: the inflated view is cast to IconLayer and kept as root. A
 * root of any other type makes bind throw ClassCastException.
 */
package net.jalvivia.android.videoconferencing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import net.jalvivia.android.design.IconLayer;
import net.jalvivia.android.videoconferencing.R;

/**
 * Binds layer_videoconferencing, whose root is the layer itself.
 */
public final class LayerVideoconferencingBinding implements ViewBinding {
    public final IconLayer root;

    public LayerVideoconferencingBinding(IconLayer root) {
        this.root = root;
    }

    @Override
    public IconLayer getRoot() {
        return root;
    }

    public static LayerVideoconferencingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent even without attaching. When attachToParent is true,
        // parent must be non-null for addView.
        View view = inflater.inflate(R.layout.layer_videoconferencing, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayerVideoconferencingBinding bind(View view) {
        return new LayerVideoconferencingBinding((IconLayer) view);
    }
}
