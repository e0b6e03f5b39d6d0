/*
 * Looks up the child views of the track layout, whose root is a ViewFlipper, and wraps them in a
 * ViewBinding. bind walks nine IDs in a fixed order, also binding the nested body view through
 * SpotifyBodyBinding, and throws on the first missing one; inflate builds the layout and delegates
 * to bind. The constructor receives eleven views but keeps eight as fields, and the same
 * ViewFlipper serves as both root and switcher.
 */
package net.jalvivia.android.inbox.thread.plugin.spotify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.jalvivia.android.inbox.thread.plugin.spotify.SpotifyRes;
import net.jalvivia.android.inbox.thread.plugin.spotify.SpotifyViewIds;

public final class SpotifyTrackBinding implements ViewBinding {
    public final ImageView albumArt;
    public final TextView artistName;
    public final FrameLayout bodyContainer;
    public final ImageView logo;
    public final AppCompatImageView playButton;
    public final ViewFlipper root;
    /**
     * Refers to the same ViewFlipper object as root, because bind passes the one view for both
     * parameters.
     */
    public final ViewFlipper switcher;
    public final TextView trackName;

    /**
     * The info layout, body binding and progress bar are accepted but not kept. Arguments map by
     * position, so the ImageViews must come as logo then albumArt and the TextViews as trackName
     * then artistName, or fields are silently swapped.
     */
    public SpotifyTrackBinding(ViewFlipper viewFlipper, ImageView imageView, LinearLayout linearLayout, AppCompatImageView appCompatImageView, ImageView imageView2, SpotifyBodyBinding spotifyBodyBinding, ProgressBar progressBar, FrameLayout frameLayout, TextView textView, TextView textView2, ViewFlipper viewFlipper2) {
        this.root = viewFlipper;
        this.logo = imageView;
        this.playButton = appCompatImageView;
        this.albumArt = imageView2;
        this.bodyContainer = frameLayout;
        this.trackName = textView;
        this.artistName = textView2;
        this.switcher = viewFlipper2;
    }

    /**
     * Each step sets i to the next ID before looking it up, so on failure i names the missing
     * view. Lookups stop at the first null and later IDs are never searched.
     */
    public static SpotifyTrackBinding bind(View view) {
        int i = SpotifyViewIds.logo;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = SpotifyViewIds.infoLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = SpotifyViewIds.playButton;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView != null) {
                    i = SpotifyViewIds.albumArt;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = SpotifyViewIds.body;
                        // The body is looked up as a plain View and handed to
                        // SpotifyBodyBinding.bind for its own subtree; anything that call throws
                        // propagates out of this bind.
                        View bodyView = ViewBindings.findChildViewById(view, i);
                        if (bodyView != null) {
                            SpotifyBodyBinding bind = SpotifyBodyBinding.bind(bodyView);
                            i = SpotifyViewIds.progress;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                            if (progressBar != null) {
                                i = SpotifyViewIds.bodyContainer;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout != null) {
                                    i = SpotifyViewIds.trackName;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = SpotifyViewIds.artistName;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            // The cast of the bound view to ViewFlipper happens
                                            // only after all child lookups succeed and throws
                                            // ClassCastException if the layout root is another
                                            // type.
                                            ViewFlipper viewFlipper = (ViewFlipper) view;
                                            return new SpotifyTrackBinding(viewFlipper, imageView, linearLayout, appCompatImageView, imageView2, bind, progressBar, frameLayout, textView, textView2, viewFlipper);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the ID left in i into
        // the name reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates detached so the parent's layout params still apply, then adds to viewGroup only
     * when attachToParent is true; viewGroup must then be non-null.
     */
    public static SpotifyTrackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(SpotifyRes.layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs whether or not the view was attached, so missing children surface at inflate
        // time.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ViewFlipper getRoot() {
        return this.root;
    }
}
