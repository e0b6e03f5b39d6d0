/*
 * Inflates or wraps the live rooms layout and checks, in order, that its four required children
 * exist before it builds the binding. The first missing child stops binding with an exception that
 * names its id.
 */
package net.jalvivia.android.discover.live.rooms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.discover.live.rooms.R;

/**
 * Binds fragment_live_rooms: the views the fragment reads.
 */
public final class FragmentLiveRoomsBinding implements ViewBinding {
    public final FrameLayout root;
    public final LinearLayout liveRoomsContainer;
    public final TextView descriptionText;
    public final RecyclerView listView;
    public final Button discoverParticipantsCta;

    public FragmentLiveRoomsBinding(FrameLayout root, LinearLayout liveRoomsContainer, TextView descriptionText, RecyclerView listView, Button discoverParticipantsCta) {
        this.root = root;
        this.liveRoomsContainer = liveRoomsContainer;
        this.descriptionText = descriptionText;
        this.listView = listView;
        this.discoverParticipantsCta = discoverParticipantsCta;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached, so the parent only supplies layout params. With attachToParent true and a
     * null parent, addView throws.
     */
    public static FragmentLiveRoomsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_live_rooms, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentLiveRoomsBinding bind(View view) {
        // The start value of 0 never reaches getResourceName, because every break comes after the
        // id being checked has been assigned.
        int id = 0;
        // Any break leaves this labeled block and falls through to the throw below.
        missing: {
            // The id is assigned inside the call, so it is recorded before the lookup that may
            // fail.
            LinearLayout liveRoomsContainer = ViewBindings.findChildViewById(view, id = R.id.live_rooms_container);
            if (liveRoomsContainer == null) {
                break missing;
            }
            TextView descriptionText = ViewBindings.findChildViewById(view, id = R.id.live_rooms_description);
            if (descriptionText == null) {
                break missing;
            }
            RecyclerView listView = ViewBindings.findChildViewById(view, id = R.id.live_rooms_list);
            if (listView == null) {
                break missing;
            }
            Button discoverParticipantsCta = ViewBindings.findChildViewById(view, id = R.id.live_rooms_participants_cta);
            if (discoverParticipantsCta == null) {
                break missing;
            }
            // The root is cast only after all four lookups succeed. A root that is not a
            // FrameLayout throws ClassCastException here.
            return new FragmentLiveRoomsBinding((FrameLayout) view, liveRoomsContainer, descriptionText, listView, discoverParticipantsCta);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
