/*
 * Manages two overlay windows added through the WindowManager: a draggable floating button and a
 * full-screen panel that reports snapshot progress. createViews must run before any other method,
 * since it builds the animator, the dismiss runnable and both views that the rest of the class
 * reads. Touches on the button go to FabTouchListener, which moves the window and tracks whether
 * the gesture is still a tap. The click and long-click listeners share that state and forward only
 * taps to the registered FabListener. showLoading, updateStatus and dismiss swap between button
 * and panel, and removeViews detaches both windows.
 */
package com.solraren.android.internal.features.clientmode.ui.fab;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.solraren.android.Colors;
import com.solraren.android.Drawables;
import com.solraren.android.Ids;
import com.solraren.android.Layouts;
import com.solraren.android.Strings;
import com.solraren.android.sdk.CoreModule;
import com.solraren.android.sdk.DrawableUtils;
import com.solraren.android.sdk.GlobalLayoutListeners;
import com.solraren.android.sdk.PreferencesKey;
import com.solraren.android.sdk.PreferencesStore;
import com.solraren.android.sdk.SnapshotCapture;
import com.solraren.android.sdk.ViewUtils;

public class FabOverlay {
    public final Context context;
    public final WindowManager windowManager;
    /**
     * Read for the static snapshot mode flag, which selects the button icon and every status
     * string.
     */
    public final PreferencesStore settings;

    public View fabView;
    public WindowManager.LayoutParams fabLayoutParams;
    public View panelView;
    public ImageView fabIcon;
    public AppCompatImageView actionIcon;
    public AppCompatTextView statusText;
    public AppCompatImageView statusIcon;
    /**
     * The same instance is posted on the panel after a success and removed in removeViews, so it
     * must not be replaced between those calls.
     */
    public Runnable hideRunnable;
    public ProgressBar progressBar;
    /**
     * Reused for every snap to an edge; each use overwrites its values and update listeners.
     */
    public ValueAnimator slideAnimator;
    /**
     * Zero until the button's first global layout stores the screen size; drag bounds and the snap
     * target depend on these two values.
     */
    public int screenWidth;
    public int screenHeight;
    public AppCompatButton retryButton;
    /**
     * May be null, and clicks are then ignored.
     */
    public FabListener fabListener = null;

    public FabOverlay(
            Context context,
            WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
        this.settings = CoreModule.getInstance(context).getPreferencesStore();
    }

    public void clearListener() {
        fabListener = null;
    }

    public interface FabListener {
        void onFabClick();

        void onFabLongClick();
    }

    @SuppressLint("InflateParams")
    public void createViews() {
        // Built before any status update can post it, and shared by the success delay and
        // removeViews.
        hideRunnable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };

        slideAnimator = createAnimator();
        final LayoutInflater inflater = LayoutInflater.from(context);
        fabView = createFabView(inflater);

        // Captures the screen size after the button's first layout; the listener removes itself,
        // so it runs once.
        fabView.getViewTreeObserver().addOnGlobalLayoutListener(createLayoutListener());

        panelView = inflater.inflate(Layouts.fab_panel, null, false);
        progressBar = setupProgressBar(panelView);
        statusIcon = panelView.findViewById(Ids.status_icon);
        statusText = panelView.findViewById(Ids.status_text);
        actionIcon = panelView.findViewById(Ids.action_icon);
        retryButton = panelView.findViewById(Ids.retry_button);

        // The panel window is added here with the button; later calls only show or hide it rather
        // than adding it again.
        windowManager.addView(panelView, createPanelLayoutParams());
    }

    public void showFab() {
        ViewUtils.show(fabView);
    }

    public final ProgressBar setupProgressBar(View view) {
        ProgressBar progressBar = view.findViewById(Ids.progress_bar);
        final Drawable drawable = progressBar.getIndeterminateDrawable();
        final Resources resources = context.getResources();
        // Tints the spinner's indeterminate drawable with the progress colour.
        DrawableUtils.tint(drawable, ResourcesCompat.getColor(resources, Colors.progress, null));
        return progressBar;
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    public final View createFabView(LayoutInflater inflater) {
        final View fabView = inflater.inflate(Layouts.fab, null, false);
        // Kept in a field because drag and snap code change its x and y and push them back with
        // updateViewLayout.
        fabLayoutParams = createFabLayoutParams();
        windowManager.addView(fabView, fabLayoutParams);

        fabIcon = fabView.findViewById(Ids.fab_icon);
        // One touch listener is shared by both click listeners, so they read the clickAllowed flag
        // of the same gesture.
        final FabTouchListener touchListener = new FabTouchListener();
        fabIcon.setOnTouchListener(touchListener);
        fabIcon.setOnClickListener(new FabClickListener(touchListener));
        fabIcon.setOnLongClickListener(new FabLongClickListener(touchListener));

        // Static snapshot mode swaps the initial icon; updateFabIcon reapplies the choice if the
        // setting changes later.
        if (settings.getBoolean(PreferencesKey.CLIENT_MODE_STATIC_SNAPSHOT_MODE, false)) {
            fabIcon.setImageResource(Drawables.fab_icon_static);
        }

        return fabView;
    }

    public final ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            public final void removeListener(final ViewTreeObserver o) {
                GlobalLayoutListeners.removeListener(o, this);
            }

            @Override
            public void onGlobalLayout() {
                final Pair<Integer, Integer> screenSize = getScreenSize(fabView);
                // getScreenSize returns (height, width), so first is the height.
                screenHeight = screenSize.first;
                screenWidth = screenSize.second;
                removeListener(fabView.getViewTreeObserver());
            }
        };
    }

    public final WindowManager.LayoutParams createFabLayoutParams() {
        // For anything older than Oreo, use TYPE_PHONE
        final int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        layoutParams.windowAnimations = android.R.style.Animation_Translucent;
        // With these gravities, x is an offset from the end edge and y an offset from the vertical
        // centre, which is why drag bounds y to plus or minus half the screen height.
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        return layoutParams;
    }

    public final WindowManager.LayoutParams createPanelLayoutParams() {
        final int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        final WindowManager.LayoutParams layoutParams =
                new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        type,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        PixelFormat.TRANSLUCENT);
        layoutParams.windowAnimations = android.R.style.Animation_Translucent;
        return layoutParams;
    }

    /**
     * The status text follows the snapshot mode, the spinner replaces the status icon, and the
     * button is hidden while the panel is up.
     */
    public void showLoading() {
        boolean areStaticSnapshotsEnabled = settings.getBoolean(PreferencesKey.CLIENT_MODE_STATIC_SNAPSHOT_MODE, false);
        statusText.setText(areStaticSnapshotsEnabled ? Strings.static_snapshot_loading : Strings.snapshot_loading);

        ViewUtils.show(progressBar);
        showPanel();
        ViewUtils.hide(statusIcon);
        ViewUtils.hide(fabView);
    }

    /**
     * Any status other than FAILED is treated as success.
     */
    public void updateStatus(SnapshotCapture.Status status) {
        final int statusIconDrawable;
        final int statusText;

        boolean areStaticSnapshotsEnabled = settings.getBoolean(PreferencesKey.CLIENT_MODE_STATIC_SNAPSHOT_MODE, false);
        if (status == SnapshotCapture.Status.FAILED) {
            statusIconDrawable = Drawables.status_failed;
            statusText = areStaticSnapshotsEnabled ? Strings.static_snapshot_failed : Strings.snapshot_failed;

            showRetry();
            // The listener is set again on each failure and only dismisses the panel; it does not
            // start a new capture.
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            statusIconDrawable = Drawables.status_success;
            statusText = areStaticSnapshotsEnabled ? Strings.static_snapshot_success : Strings.snapshot_success;

            // The panel closes itself after 2000 ms; removeViews cancels this if the views are
            // removed first.
            panelView.postDelayed(hideRunnable, 2000);
        }
        statusIcon.setImageResource(statusIconDrawable);
        // The tag stores the drawable id so the shown icon can be read back from the view.
        statusIcon.setTag(statusIconDrawable);
        this.statusText.setText(statusText);

        ViewUtils.hide(progressBar);
        ViewUtils.show(statusIcon);
    }

    /**
     * Both branches use the same view; only the drawable depends on the snapshot mode.
     */
    public void updateFabIcon() {
        final ImageView fabIcon;
        final int fabIconDrawable;
        if (settings.getBoolean(PreferencesKey.CLIENT_MODE_STATIC_SNAPSHOT_MODE, false)) {
            fabIcon = this.fabIcon;
            fabIconDrawable = Drawables.fab_icon_static;
        } else {
            fabIcon = this.fabIcon;
            fabIconDrawable = Drawables.fab_icon;
        }
        ViewUtils.changeImage(fabIcon, fabIconDrawable);
    }

    public void hideFab() {
        ViewUtils.hide(fabView);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void showCircularReveal(final View panelView) {
        final int[] fabLocation = new int[2];
        fabView.getLocationOnScreen(fabLocation);

        // The reveal centres on the button's horizontal middle and top edge; for example, a button
        // at x 900 with width 120 gives 960.
        final int fabMidX = fabLocation[0] + getViewWidth(fabView) / 2;
        final int panelWidth = panelView.getWidth();
        final int panelHeight = panelView.getHeight();

        final float fromRadius = 0;
        // The diagonal is the longest distance inside the panel, so the circle covers it from any
        // centre; for a 1080 by 1920 panel it is about 2203.
        final float toRadius = (float) Math.hypot(panelWidth, panelHeight);
        final Animator animator = ViewAnimationUtils.createCircularReveal(panelView, fabMidX, fabLocation[1], fromRadius, toRadius);

        ViewUtils.show(panelView);
        animator.start();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void hideCircularReveal(final View panelView) {
        final int[] fabLocation = new int[2];
        fabView.getLocationOnScreen(fabLocation);

        final int fabMidX = fabLocation[0] + getViewWidth(fabView) / 2;

        final float fromRadius = (float) Math.hypot(panelView.getWidth(), panelView.getHeight());
        final float toRadius = 0;
        final Animator circularReveal = ViewAnimationUtils.createCircularReveal(panelView, fabMidX, fabLocation[1], fromRadius, toRadius);
        circularReveal.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hides the outer panel field, not the parameter, only once the shrinking circle
                // has finished.
                ViewUtils.hide(FabOverlay.this.panelView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        circularReveal.start();
    }

    /**
     * Runs from the success delay and from the retry button: it closes the panel, brings the
     * button back and hides the retry controls.
     */
    public final void dismiss() {
        hidePanel();
        showFab();
        hideRetry();
    }

    public final void hidePanel() {
        // Circular reveal needs Lollipop or later; older versions hide the panel at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hideCircularReveal(panelView);
        } else {
            ViewUtils.hide(panelView);
        }
    }

    public void hideRetry() {
        retryButton.setVisibility(View.GONE);
        actionIcon.setVisibility(View.GONE);
    }

    public void showRetry() {
        retryButton.setVisibility(View.VISIBLE);
        actionIcon.setVisibility(View.VISIBLE);
    }


    /**
     * Starts from the root view's visible display frame, but while either stored dimension is zero
     * the display metrics override it.
     */
    public final Pair<Integer, Integer> getScreenSize(View view) {
        int height = 0;
        int width = 0;
        final View rootView = view.getRootView();
        if (rootView != null) {
            final Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            height = rect.height();
            width = rect.width();
        }
        // Fall back to the display metrics while no screen size has been stored yet
        if (screenHeight == 0 || screenWidth == 0) {
            final DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);
            height = dm.heightPixels;
            width = dm.widthPixels;
        }
        return new Pair<>(height, width);
    }

    public final ValueAnimator createAnimator() {
        final ValueAnimator valueAnimator = new ValueAnimator();
        final TimeInterpolator interpolator = new AccelerateInterpolator();
        valueAnimator.setInterpolator(interpolator);
        // 250 ms with an accelerating curve for the snap to an edge.
        valueAnimator.setDuration(250); // milliseconds
        return valueAnimator;
    }

    public void removeViews() {
        // Cancelled first so no update callback pushes layout to a window that is being removed.
        slideAnimator.cancel();
        // The window token checks skip views that are not attached, so this can run even if a
        // window is already gone.
        if (fabView.getWindowToken() != null) {
            windowManager.removeView(fabView);
        }
        if (panelView.getWindowToken() != null) {
            // Drops a pending auto-dismiss so it cannot run on the detached panel.
            panelView.removeCallbacks(hideRunnable);
            windowManager.removeView(panelView);
        }
    }

    public final void showPanel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            showCircularReveal(panelView);
        } else {
            ViewUtils.show(panelView);
        }
    }

    public void setListener(FabListener fabListener) {
        this.fabListener = fabListener;
    }

    /**
     * Drags the button window by moving its layout params and clears clickAllowed once the finger
     * moves too far.
     */
    public class FabTouchListener implements View.OnTouchListener {
        public boolean clickAllowed = true;
        public int startY;
        public int startX;
        public float downRawY;
        public float downRawX;

        /**
         * Stores the window position and the raw finger position at touch down; every later move
         * is measured from these.
         */
        public final void recordTouchDown(MotionEvent motionEvent, WindowManager.LayoutParams params) {
            startX = params.x;
            startY = params.y;
            downRawX = motionEvent.getRawX();
            downRawY = motionEvent.getRawY();
        }

        public final void animateSnapToEdge(final View page, final WindowManager.LayoutParams params, final Integer displayWidth) {
            final int fabX = getViewWidth(page);

            // For example, with width 1080 and button 120: x 300 gives a middle at 360, under 540,
            // so it snaps to 0; x 700 gives 760 and snaps to 960.
            final int leftEdge = displayWidth - fabX;
            // x is measured from the end edge because of the END gravity
            final Integer finalX = params.x + fabX / 2 < displayWidth / 2
                    ? 0 // end edge
                    : leftEdge;

            slideAnimator.setFloatValues(params.x, finalX);
            // Old listeners are removed so an earlier gesture's params and view stop receiving
            // updates.
            slideAnimator.removeAllUpdateListeners();
            slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    params.x = ((Float) animation.getAnimatedValue()).intValue();
                    windowManager.updateViewLayout(page, params);
                }
            });
            slideAnimator.start();
        }

        public boolean isClickAllowed() {
            return clickAllowed;
        }

        public final boolean isTap(MotionEvent motionEvent) {
            final float xDiff = Math.abs(downRawX - motionEvent.getRawX());
            final float yDiff = Math.abs(downRawY - motionEvent.getRawY());
            // A move counts as a tap only while both raw offsets stay under 70 pixels.
            return xDiff < 70 && yDiff < 70;
        }

        public final Pair<Integer, Integer> calculateDragPosition(MotionEvent motionEvent) {
            // The finger offset is subtracted because x grows away from the end edge; moving 200
            // px toward the start from x 0 gives 200.
            final int newX = Math.max(
                    startX - (int) (motionEvent.getRawX() - downRawX),
                    0
            );
            // x is kept between 0 and the screen width minus the button width.
            final int maxX = screenWidth - getViewWidth(fabView);
            final int boundedX = Math.min(maxX, newX);

            int halfHeight = screenHeight / 2;
            final int newY = startY + (int) (motionEvent.getRawY() - downRawY);
            // For example, a screen height of 1920 keeps y between -960 and 960 around the centre.
            final int boundedY = Math.min(halfHeight, Math.max(newY, -halfHeight));

            return new Pair<>(boundedX, boundedY);
        }

        /**
         * Only writes the params; onTouch then pushes them with updateViewLayout.
         */
        public final void moveTo(MotionEvent motionEvent) {
            final Pair<Integer, Integer> dragPosition = calculateDragPosition(motionEvent);
            final int x = dragPosition.first;
            final int y = dragPosition.second;

            fabLayoutParams.x = x;
            fabLayoutParams.y = y;
        }

        public final void updateTapState(MotionEvent event) {
            if (clickAllowed) {
                // Once a move leaves the tap range, the flag stays false until the next touch
                // down, even if the finger comes back.
                clickAllowed = isTap(event);
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Every branch returns false so the view still detects clicks and long clicks for the
            // listeners below.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    clickAllowed = true;
                    recordTouchDown(motionEvent, fabLayoutParams);
                    return false;
                case MotionEvent.ACTION_MOVE:
                    moveTo(motionEvent);
                    windowManager.updateViewLayout(fabView, fabLayoutParams);
                    updateTapState(motionEvent);
                    return false;
                case MotionEvent.ACTION_UP:
                    // Snaps on every release, whether the gesture was a tap or a drag.
                    animateSnapToEdge(fabView, fabLayoutParams, screenWidth);
                    return false;
            }

            return false;
        }
    }

    public int getViewWidth(View view) {
        return view.getWidth();
    }

    public class FabClickListener implements View.OnClickListener {
        public final FabOverlay.FabTouchListener touchHandler;

        public FabClickListener(FabTouchListener touchHandler) {
            this.touchHandler = touchHandler;
        }

        @Override
        public void onClick(View view) {
            // A click is forwarded only if the gesture stayed within the tap range and a listener
            // is set.
            if (touchHandler.isClickAllowed() && fabListener != null) {
                fabListener.onFabClick();
            }
        }
    }

    public class FabLongClickListener implements View.OnLongClickListener {
        public final FabOverlay.FabTouchListener touchHandler;

        public FabLongClickListener(FabTouchListener touchHandler) {
            this.touchHandler = touchHandler;
        }

        @Override
        public boolean onLongClick(View view) {
            if (touchHandler.isClickAllowed() && fabListener != null) {
                fabListener.onFabLongClick();
            }
            // Always consumes the long press, even when nothing is forwarded, so no click follows
            // it.
            return true;
        }
    }
}
