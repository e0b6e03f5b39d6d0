/*
 * Shows a list of PickerItem rows as a wheel-style picker whose current choice sits at the
 * vertical center. The data is wrapped in paddingCount null rows at each end so the first and last
 * real items can scroll to the center; setup derives that count and centerOffset from the view
 * height once it is known. Each row is drawn from its drawing cache through a camera matrix that
 * pushes it back and fades it by its distance from the center. A scroll listener tracks the
 * centered row and, once a touch scroll goes idle, posts PendingScroll to snap that row to
 * centerOffset. Set screen, data, the adapter and the scroll listener before the first size
 * change, because setup reads them all.
 */
package net.jalvivia.android.profilecapture.legacy.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.jalvivia.android.app.screen.adapters.ListCellAdapter;
import net.jalvivia.android.criteria.legacy.LegacyDimens;
import net.jalvivia.android.profilecapture.legacy.models.PickerItem;

public class PickerViewLegacy extends ListView {

    /**
     * Number of null rows added before and after the data, so an adapter position equals the data
     * index plus paddingCount.
     */
    public int paddingCount;
    /**
     * Offset from the list top at which a row of the expected height is centered; it is the y
     * target for every scroll and selection.
     */
    public int centerOffset;

    /**
     * Shared by all rows in drawChild. applyCameraTransform refills matrix from camera and sets
     * the paint alpha on each call, so no state carries over between rows.
     */
    public final Camera camera = new Camera();
    public final android.graphics.Matrix matrix = new android.graphics.Matrix();
    public final android.graphics.Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public PickerViewLegacy.PickerGravity gravity;
    public PickerViewLegacy.OnPickerViewScrollListener listener;
    public List<PickerItem> data;
    /**
     * Index into data, not an adapter position; setItems adds the padding before jumping to it.
     */
    public int defaultSelectedPosition;
    public ListCellAdapter<PickerItem> baseListAdapter;
    /**
     * Adapter position including padding. The getters treat 0 as unset and fall back to the row at
     * the center of the visible range.
     */
    public int selectedPosition;
    public Handler handler;
    /**
     * One task is reused for every snap, and each idle event overwrites its target.
     */
    public PickerViewLegacy.PendingScroll scrollTask;
    /**
     * Picks the dimension used as the row height in setup; null behaves like EDIT_PROFILE.
     */
    public PickerViewLegacy.PickerScreen screen;

    public PickerViewLegacy(Context context) {
        this(context, null);
    }

    public PickerViewLegacy(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PickerViewLegacy(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        this.paint.setAntiAlias(true);
    }

    /**
     * setup runs again on every size change, rebuilding the padding, the handler and the listeners
     * for the new height.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        setup(h);

    }

    /**
     * A height of 0 skips everything, so nothing is padded or positioned until the view has been
     * laid out with a real height.
     */
    public final void setup(int h) {
        if (h > 0) {
            handler = new Handler();
            scrollTask = new PendingScroll();

            int size;

            if (screen == PickerScreen.SEARCH) {
                size = (int) getResources().getDimension(LegacyDimens.cardRadius);
            } else if (screen == PickerScreen.PROFILE_CAPTURE) {
                size = (int) getResources().getDimension(LegacyDimens.iconSize);
            } else {
                size = (int) getResources().getDimension(LegacyDimens.cardPadding);
            }

            // Example: with h = 600 and size = 60, centerOffset is 300 - 30 = 270, and below
            // paddingCount becomes (int) (10 / 2 * 1.5f) = 7, because h / size / 2 is integer
            // division done before the float multiply.
            centerOffset = h / 2 - size / 2;
            // Number of empty rows around the data so the first and last items can reach the center
            paddingCount = (int) (h / size / 2 * 1.5f);

            // Rebuilds the adapter contents with the new padding and jumps to the default
            // selection.
            setItems(data, paddingCount);

            setOnScrollListener(new PickerViewLegacy.PickerScrollListener());
            setOnItemClickListener((adapter, v, position, id) ->
                    onItemClick(adapter, v, position, id));
        }
    }

    /**
     * Taps on padding rows only clear their checked state; a tap on a real row animates that row
     * to the center.
     */
    private void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
        // With 10 data items and paddingCount 7 the adapter has 24 rows, so positions 0 to 6 and
        // 17 to 23 are padding.
        if (position < paddingCount || position >= baseListAdapter.getCount() - paddingCount) {

            setItemChecked(position, false);

        } else {
            smoothSelectPosition(position);
        }

    }

    /**
     * Without a listener only selectedPosition is updated and nothing scrolls. With a listener,
     * onPositionSettled is called right after the smooth scroll starts, not when it ends.
     */
    @SuppressLint("NewApi")
    public final void smoothSelectPosition(int position) {
        selectedPosition = position;

        if (listener != null) {
            listener.onScrollStarted();

            smoothScrollToPositionFromTop(position,
                    centerOffset);
            setItemChecked(position, false);
            listener.onPositionSettled();
        }
    }

    /**
     * Setting checked on and then off leaves the row unchecked. This runs from a posted message,
     * so it comes after the jump made by setSelectionFromTop.
     */
    private void notifySelected(final int position) {
        setItemChecked(position, true);
        setItemChecked(position, false);
        listener.onPositionSettled();
    }

    /**
     * Replaces normal child drawing: super.drawChild is never called, and the child's cached
     * bitmap is drawn instead through a matrix built from its distance to the list center.
     */
    @Override
    public boolean drawChild(android.graphics.Canvas canvas, View child, long drawingTime) {
        final Bitmap cache = getDrawingCacheBitmap(child);
        int top = child.getTop();
        int left = child.getLeft();

        int halfHeight = child.getHeight() / 2;
        int halfWidth = child.getWidth() / 2;

        int childCenter = (top) + halfHeight;
        int listCenter = getHeight() / 2;
        // Positive when the row is above the center and negative below; the transform uses only
        // its magnitude.
        int centreOffset = listCenter - childCenter;

        int maxDistance = getHeight() / 2;

        // This call also sets the paint's alpha, so it must run before drawBitmap for this row.
        applyCameraTransform(matrix, centreOffset, maxDistance);

        // The pre and post translations move the camera's pivot: to the right edge's midpoint for
        // RIGHT, to the row center for CENTER, and they leave it at the top-left corner for LEFT.
        switch (gravity) {
            case RIGHT:
                matrix.preTranslate(-child.getWidth(), -halfHeight);
                matrix.postTranslate(child.getWidth(), halfHeight);
                break;
            case CENTER:
                matrix.preTranslate(-halfWidth, -halfHeight);
                matrix.postTranslate(halfWidth, halfHeight);
                break;
            case LEFT:
            default:
                break;

        }

        matrix.postTranslate(left, top);

        canvas.drawBitmap(cache, matrix, paint);


        return false;
    }

    /**
     * Turns on and builds the child's drawing cache the first time it is missing, so later frames
     * reuse the cached bitmap.
     */
    public final Bitmap getDrawingCacheBitmap(View child) {
        Bitmap cache = child.getDrawingCache();
        if (cache == null) {
            child.setDrawingCacheEnabled(true);
            child.buildDrawingCache();
            cache = child.getDrawingCache();
        }
        return cache;
    }

    // Pushes rows away from the center back along the z axis and fades them out
    @SuppressLint("NewApi")
    public final void applyCameraTransform(Matrix matrix,
                                           int centreOffset, int maxDistance) {

        // Rows farther away than half the list height count as exactly that far, so z below never
        // takes the square root of a negative number.
        int distance = Math.min(maxDistance, Math.abs(centreOffset));

        // Example with maxDistance 300: at offset 0, z is 300 and the row is not pushed back; at
        // offset 180, z is sqrt(90000 - 32400) = 240 and the row moves 60 away; at 300 or more, z
        // is 0 and the row moves back 300.
        float z = (float) Math.sqrt(maxDistance * maxDistance - distance
                * distance);

        camera.save();

        camera.translate(0, 0, maxDistance - z);

        camera.getMatrix(matrix);

        camera.restore();

        // Alpha falls linearly with distance: offset 0 gives 255, offset 150 of 300 gives (int)
        // (0.5 * 255) = 127, and the edge gives 0.
        float scale = 1.0f - distance / (float) maxDistance;

        paint.setAlpha((int) (scale * 255));

    }

    /**
     * Keeps a position on the real data rows: with paddingCount 7 and 10 items the range is 7 to
     * 16, so 3 becomes 7 and 20 becomes 16.
     */
    public final int clampPosition(int position) {
        return Math.min(Math.max(position, paddingCount), data.size()
                + paddingCount - 1);
    }

    /**
     * Middle of the visible rows; for example, first 4 with 9 visible gives 8.
     */
    public final int centerIndex(int first, int numVisible) {
        return first + numVisible / 2;
    }

    /**
     * Returns the boxed id of the chosen item, not the item itself. A stored selectedPosition is
     * used while it is above 0 and below data.size() + paddingCount; otherwise the center row is
     * used. A position outside the data falls back to the first item, so an empty or null data
     * list throws.
     */
    @Override
    public Object getSelectedItem() {
        Object result;
        int position;

        int first = getFirstVisiblePosition();
        int visible = getLastVisiblePosition() - first;

        // Example: paddingCount 7 and selectedPosition 9 give data index 2.
        if (selectedPosition > 0 && selectedPosition < data.size() + paddingCount) {
            position = selectedPosition;
        } else {
            position = centerIndex(first, visible);
        }

        position -= paddingCount;

        if (position < 0 || position >= data.size()) {
            position = 0;
        }

        result = data.get(position).getId();

        return result;
    }

    /**
     * Returns an adapter position that still includes padding, and accepts any positive
     * selectedPosition without an upper bound check.
     */
    @Override
    public int getSelectedItemPosition() {

        int first = getFirstVisiblePosition();
        int visible = getLastVisiblePosition() - first;

        int position;

        if (selectedPosition > 0) {
            position = selectedPosition;
        } else {
            position = centerIndex(first, visible);
        }

        return position;
    }

    /**
     * Chooses the position the same way as getSelectedItem, but returns null when it lands on a
     * padding row instead of substituting the first item.
     */
    public Object getSelectedItemWithinData() {
        Object result;
        int position;

        int first = getFirstVisiblePosition();
        int visible = getLastVisiblePosition() - first;

        if (selectedPosition > 0 && selectedPosition < data.size() + paddingCount) {
            position = selectedPosition;
        } else {
            position = centerIndex(first, visible);
        }

        position -= paddingCount;

        if (position < 0 || position >= data.size()) {
            result = null;
        } else {
            result = data.get(position).getId();
        }

        return result;
    }

    /**
     * Turns the first visible row and the visible count into the centered row. It is clamped onto
     * real data once the adapter has items and data is set; before that the raw center index is
     * returned.
     */
    public final int resolvePosition(int first, int visible) {
        int position = centerIndex(first, visible);
        // Clamping runs only once the adapter holds items and data is set.
        if (baseListAdapter != null && baseListAdapter.getItems() != null && data != null) {
            position = clampPosition(position);
        }
        return position;
    }

    public void selectPosition(int position) {
        selectedPosition = position;
        setPosition(position);
    }

    /**
     * Skipped entirely when no listener is set. Otherwise onScrollStarted fires before the jump,
     * and onPositionSettled fires after it through notifySelected on a later message of this
     * thread's looper.
     */
    private void setPosition(final int position) {
        if (listener != null) {
            listener.onScrollStarted();
            setSelectionFromTop(position, centerOffset);
            new Handler().post(() -> notifySelected(position));
        }
    }

    public void setScreen(PickerScreen screen) {
        this.screen = screen;
    }

    public void setDefaultSelectedPosition(int defaultSelectedPosition) {
        this.defaultSelectedPosition = defaultSelectedPosition;
    }

    /**
     * Pads items on both sides and reattaches the adapter, then jumps to defaultSelectedPosition
     * shifted by padding; the jump happens even when no adapter is set.
     */
    public void setItems(List<PickerItem> items, int padding) {
        if (baseListAdapter != null) {
            baseListAdapter.setItems(padItems(items, padding));
            setAdapter(baseListAdapter);
        }
        // Example: a default of 2 with padding 7 selects adapter row 9, which is the third data
        // item.
        applyPosition(defaultSelectedPosition + padding);
    }

    public final void applyPosition(final int position) {
        setPosition(position);
    }

    public void setGravity(PickerGravity gravity) {
        this.gravity = gravity;
    }

    public ListCellAdapter<PickerItem> getBaseListAdapter() {
        return baseListAdapter;
    }

    public void setOnPickerViewScrollListener(
            PickerViewLegacy.OnPickerViewScrollListener listener) {
        this.listener = listener;
    }

    public PickerViewLegacy.PickerGravity getGravity() {
        return gravity;
    }

    /**
     * Uses the current paddingCount, which is 0 before the first setup, so data set early stays
     * unpadded until setup calls setItems.
     */
    public void setData(List<PickerItem> data) {
        this.data = data;
        if (baseListAdapter != null) {
            // The adapter receives the data wrapped in the current paddingCount rows.
            baseListAdapter.setItems(padItems(data, paddingCount));
        }
    }

    /**
     * Builds padding nulls, then the items, then padding nulls again into a new list. A null items
     * list yields only the 2 * padding null rows.
     */
    private List<PickerItem> padItems(List<PickerItem> items, int padding) {
        List<PickerItem> localItems = new ArrayList<>();
        for (int i = 0; i < padding; i++) {
            localItems.add(null);
        }
        if (items != null) {
            localItems.addAll(items);
        }
        for (int i = 0; i < padding; i++) {
            localItems.add(null);
        }
        return localItems;
    }

    public List<PickerItem> getData() {
        return data;
    }

    public void setBaseListAdapter(ListCellAdapter<PickerItem> baseListAdapter) {
        this.baseListAdapter = baseListAdapter;
    }

    /**
     * Snaps the list after the user scrolls: a touch scroll sets scrolling, and the next idle
     * state posts a delayed snap to the row resolved in onScroll.
     */
    public class PickerScrollListener implements OnScrollListener {

        /**
         * Resolved row seen at the previous idle; it starts at -1 so the first idle never matches
         * it.
         */
        public int lastPosition = -1;
        public int firstVisible;
        public boolean scrolling = false;

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                // Fling and other states go to default and are ignored; only the start of a touch
                // scroll and the final idle matter.
                case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    if (listener != null) {
                        listener.onScrollStarted();
                    }
                    scrolling = true;
                    break;
                case OnScrollListener.SCROLL_STATE_IDLE:
                    // Reaching idle at the same resolved row as last time does nothing unless a
                    // touch scroll is still pending a snap.
                    if (firstVisible == lastPosition && !scrolling) {
                        return;
                    } else {
                        lastPosition = firstVisible;
                    }
                    if (scrolling) {
                        scrolling = false;
                        scrollTask.setTarget(firstVisible);
                        // scrollTask and handler exist only after setup has run with a positive
                        // height; the snap starts 50 ms after the idle state.
                        handler.postDelayed(scrollTask, 50);
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // firstVisible holds the centered, clamped row from resolvePosition, not the first
            // visible row, and that row is what the snap targets.
            firstVisible = resolvePosition(firstVisibleItem, visibleItemCount);

        }

    }

    /**
     * Posted by the scroll listener; run smooth-scrolls target to centerOffset through
     * smoothSelectPosition.
     */
    public class PendingScroll implements Runnable {

        public int target;

        public void setTarget(int target) {
            this.target = target;
        }

        @Override
        public void run() {
            smoothSelectPosition(target);
        }

    }

    public interface OnPickerViewScrollListener {
        void onPositionSettled();

        void onScrollStarted();

    }

    public enum PickerGravity {
        LEFT, CENTER, RIGHT
    }

    /**
     * Each value selects a different dimension as the row height in setup.
     */
    public enum PickerScreen {
        SEARCH, PROFILE_CAPTURE, EDIT_PROFILE
    }
}
