/*
 * Image view that shows a badge drawable and swaps it from a BadgeViewModel. Each of the three
 * constructors calls initView after the superclass is set up. initView loads the resource held in
 * badgeResId, fits it inside the bounds without scaling it up, and makes the view focusable in
 * touch mode.
 */
package net.jalvivia.android.gentlemanbadge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import net.jalvivia.android.gentlemanbadge.GentlemanBadgeDrawableIds;
import net.jalvivia.android.gentlemanbadge.badge.BadgeViewModel;

public class GentlemanBadgeView extends AppCompatImageView {

    public int badgeResId = GentlemanBadgeDrawableIds.badgeIcon;

    public GentlemanBadgeView(Context context) {
        super(context);
        initView();
    }

    public GentlemanBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GentlemanBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        setImageResource(badgeResId);
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        setFocusableInTouchMode(true);
    }

    /**
     * Stores the model's image resource, then shows the view or collapses it to GONE by the
     * model's flag, then loads the image. A hidden badge still gets its image set.
     */
    public void setBadgeLevel(BadgeViewModel badgeViewModel) {
        badgeResId = badgeViewModel.getImageRes();
        setVisibility(badgeViewModel.isVisible() ? VISIBLE : GONE);
        setImageResource(badgeResId);
    }
}
