/*
 * Holds typed references to the views of an inflated fragment_live_coaching tree: the card, three
 * text blocks, a nested FrameLayout with a VideoView, and a play image with its label. inflate
 * builds the tree and hands it to bind, which resolves every child by id before creating the
 * binding. If any child is absent, bind throws a NullPointerException naming the first missing
 * resource, so no binding with null fields is ever returned.
 */
package net.jalvivia.android.discover.promotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.jalvivia.android.discover.promotions.R;

/**
 * Binds fragment_live_coaching: the views the fragment reads.
 */
public final class FragmentLiveCoachingBinding implements ViewBinding {
    /**
     * The inflated root itself, kept apart from liveCoachingLayout, which is a nested FrameLayout
     * found by id.
     */
    public final FrameLayout root;
    public final CardView liveCoachingCard;
    public final TextView liveCoachingTitle;
    public final TextView liveCoachingSubtitle;
    public final TextView liveCoachingDescription;
    public final FrameLayout liveCoachingLayout;
    public final VideoView liveCoachingVideo;
    public final ImageView liveCoachingPlay;
    public final TextView liveCoachingPlayText;

    public FragmentLiveCoachingBinding(FrameLayout root, CardView liveCoachingCard, TextView liveCoachingTitle, TextView liveCoachingSubtitle, TextView liveCoachingDescription, FrameLayout liveCoachingLayout, VideoView liveCoachingVideo, ImageView liveCoachingPlay, TextView liveCoachingPlayText) {
        this.root = root;
        this.liveCoachingCard = liveCoachingCard;
        this.liveCoachingTitle = liveCoachingTitle;
        this.liveCoachingSubtitle = liveCoachingSubtitle;
        this.liveCoachingDescription = liveCoachingDescription;
        this.liveCoachingLayout = liveCoachingLayout;
        this.liveCoachingVideo = liveCoachingVideo;
        this.liveCoachingPlay = liveCoachingPlay;
        this.liveCoachingPlayText = liveCoachingPlayText;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The view is inflated with parent for layout parameters but not attached by the inflater;
     * addView attaches it only when attachToParent is true, so bind sees the same tree either way.
     */
    public static FragmentLiveCoachingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_live_coaching, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentLiveCoachingBinding bind(View view) {
        // id is assigned inside each lookup call, so after any break it names the child that was
        // just missing and the initial 0 is never read. The eight lookups run in field order: if
        // live_coaching_title and live_coaching_video are both absent, the message names
        // live_coaching_title.
        int id = 0;
        missing: {
            CardView liveCoachingCard = ViewBindings.findChildViewById(view, id = R.id.live_coaching_card);
            if (liveCoachingCard == null) {
                break missing;
            }
            TextView liveCoachingTitle = ViewBindings.findChildViewById(view, id = R.id.live_coaching_title);
            if (liveCoachingTitle == null) {
                break missing;
            }
            TextView liveCoachingSubtitle = ViewBindings.findChildViewById(view, id = R.id.live_coaching_subtitle);
            if (liveCoachingSubtitle == null) {
                break missing;
            }
            TextView liveCoachingDescription = ViewBindings.findChildViewById(view, id = R.id.live_coaching_description);
            if (liveCoachingDescription == null) {
                break missing;
            }
            FrameLayout liveCoachingLayout = ViewBindings.findChildViewById(view, id = R.id.live_coaching_layout);
            if (liveCoachingLayout == null) {
                break missing;
            }
            VideoView liveCoachingVideo = ViewBindings.findChildViewById(view, id = R.id.live_coaching_video);
            if (liveCoachingVideo == null) {
                break missing;
            }
            ImageView liveCoachingPlay = ViewBindings.findChildViewById(view, id = R.id.live_coaching_play);
            if (liveCoachingPlay == null) {
                break missing;
            }
            TextView liveCoachingPlayText = ViewBindings.findChildViewById(view, id = R.id.live_coaching_play_text);
            if (liveCoachingPlayText == null) {
                break missing;
            }
            // The root is cast only after all eight children are found, so a root that is not a
            // FrameLayout fails here with ClassCastException instead of the missing-view message.
            return new FragmentLiveCoachingBinding((FrameLayout) view, liveCoachingCard, liveCoachingTitle, liveCoachingSubtitle, liveCoachingDescription, liveCoachingLayout, liveCoachingVideo, liveCoachingPlay, liveCoachingPlayText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
