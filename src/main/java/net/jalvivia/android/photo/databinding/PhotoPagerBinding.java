/*
 * Binds the photo pager layout, a RelativeLayout holding a ViewPager, a title, a button, a
 * PagerTabStrip and a subtitle. Both inflate overloads end in bind, which resolves the five
 * children in order and builds the binding only when all are found.
 */
package net.jalvivia.android.photo.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import net.jalvivia.android.photo.PhotoIds;
import net.jalvivia.android.photo.PhotoLayouts;

public final class PhotoPagerBinding implements androidx.viewbinding.ViewBinding {

    public final RelativeLayout root;
    public final ViewPager pager;
    public final TextView title;
    public final Button button;
    public final PagerTabStrip tabStrip;
    public final TextView subtitle;

    public PhotoPagerBinding(RelativeLayout root, ViewPager pager, TextView title, Button button, PagerTabStrip tabStrip, TextView subtitle) {
        this.root = root;
        this.pager = pager;
        this.title = title;
        this.button = button;
        this.tabStrip = tabStrip;
        this.subtitle = subtitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and no attach, so no parent layout params are applied to the
     * root.
     */
    public static PhotoPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach. When attachToParent is true the view is added with
     * addView, which throws NullPointerException for a null parent.
     */
    public static PhotoPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        android.view.View view = inflater.inflate(PhotoLayouts.photoPager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup reassigns i first, so the id named in the exception is the first absent child in
     * the order pager, title, button, tab strip, subtitle. With the pager, title and button
     * present but no tab strip, the message ends with the resource name of photoPagerTabStrip.
     */
    public static PhotoPagerBinding bind(android.view.View rootView) {
        int i = PhotoIds.photoPagerPager;
        ViewPager pager_ = (ViewPager) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (pager_ != null) {
            i = PhotoIds.photoPagerTitle;
            TextView title_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
            if (title_ != null) {
                i = PhotoIds.photoPagerButton;
                Button button_ = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                if (button_ != null) {
                    i = PhotoIds.photoPagerTabStrip;
                    PagerTabStrip tabStrip_ = (PagerTabStrip) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                    if (tabStrip_ != null) {
                        i = PhotoIds.photoPagerSubtitle;
                        TextView subtitle_ = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
                        if (subtitle_ != null) {
                            // The root cast is done last, so a root that is not a RelativeLayout
                            // throws ClassCastException only after all five children are found.
                            return new PhotoPagerBinding((RelativeLayout) rootView, pager_, title_, button_, tabStrip_, subtitle_);
                        }
                    }
                }
            }
        }
        String resName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
