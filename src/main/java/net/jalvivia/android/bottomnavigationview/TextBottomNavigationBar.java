/*
 * Bottom tab bar that inflates one fixed layout holding views for seven tabs and binds those
 * listed by setTabs. setTabs maps each item's tab number, 0 to 6, to its container, label, icon
 * and counter views, binds them in bindTab and stores them in the tabs SparseArray keyed by tab
 * number; selection, lookup, location and saved state all walk that array. A click on a container
 * marks it selected and reports its tab number to tabChangeListener. The selected tab number is
 * saved under SELECT_TAB_ITEM and restored through setSelectedTab.
 */
package net.jalvivia.android.bottomnavigationview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.List;

import net.jalvivia.android.bottomnavigationview.presentation.BottomNavigationItemViewData;

public class TextBottomNavigationBar extends FrameLayout {

    /**
     * Views of one tab; as bindTab uses them, badgeView carries the label text and titleView the
     * counter.
     */
    public class TabViews {
        public final View container;
        public final TextView badgeView;
        public final ImageView iconView;
        public final TextView titleView;

        public TabViews(final View container, final TextView badgeView, final ImageView iconView, final TextView titleView) {
            this.container = container;
            this.badgeView = badgeView;
            this.iconView = iconView;
            this.titleView = titleView;
        }
    }

    /**
     * Keys are tab numbers 0 to 6; bindTab adds or replaces entries and nothing removes them, so a
     * tab bound by an earlier setTabs call stays here even when a later list omits it.
     */
    public SparseArray<TabViews> tabs = new SparseArray<>();

    /**
     * Every constructor inflates the layout into this bar, so the tab views exist for the
     * findViewById lookups in setTabs.
     */
    public TextBottomNavigationBar(Context context) {
        super(context);
        inflate(context, BottomNavigationLayout.layoutRes, this);
    }

    public TextBottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, BottomNavigationLayout.layoutRes, this);
    }

    public TextBottomNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, BottomNavigationLayout.layoutRes, this);
    }

    /**
     * Selection is updated before the listener runs, so a listener calling getSelectedTab already
     * sees the clicked tab.
     */
    private void onTabClicked(View view) {
        updateSelection(view);
        if (tabChangeListener != null) {
            tabChangeListener.onTabSelected(getTabIndex(view));
        }
    }

    /**
     * Returns without change if the tab or its container, badge or icon view is missing; the
     * counter view takes no part in selection.
     */
    public final void setTabSelected(final TabViews tabViews,
                                boolean isSelected) {
        if (tabViews == null || tabViews.container == null || tabViews.badgeView == null || tabViews.iconView == null) {
            return;
        }

        tabViews.container.setSelected(isSelected);
        tabViews.badgeView.setSelected(isSelected);
        tabViews.iconView.setSelected(isSelected);
    }

    /**
     * Compares by identity: the tab whose container is the given view is selected and every other
     * bound tab is cleared, so a view matching no container clears all.
     */
    public final void updateSelection(View newSelectedView) {

        for (int index = 0; index < tabs.size(); index++) {
            final TabViews tabViews = tabs.valueAt(index);
            if (tabViews == null || tabViews.container == null) {
                continue;
            }

            setTabSelected(tabViews, tabViews.container == newSelectedView);
        }
    }

    /**
     * Returns the key of the tab whose container is the given view, or 0 when none matches, so a
     * miss reads the same as tab 0.
     */
    public final int getTabIndex(View selectedView) {
        int toReturn = 0;
        for (int index = 0; index < tabs.size(); index++) {
            int tabIndex = tabs.keyAt(index);
            TabViews tabViews = tabs.valueAt(index);
            if (tabViews == null || tabViews.container == null) {
                continue;
            }

            if (tabViews.container == selectedView) {
                toReturn = tabIndex;
                break;
            }
        }
        return toReturn;
    }

    @Nullable
    public Point getTabLocation(final int tab) {
        TabViews tabViews = tabs.get(tab);
        if (tabViews == null || tabViews.container == null ||
                tabViews.container.getVisibility() != VISIBLE) {
            return null;
        }

        int[] location = new int[2];
        View view = findViewById(tabViews.container.getId());
        view.getLocationOnScreen(location);
        return new Point(location[0] + view.getWidth() / 2, location[1]);
    }

    /**
     * Reapplies elevation and background, then binds each item; tab numbers outside 0 to 6 are
     * skipped. All tabs share one click listener, which tells them apart through getTabIndex.
     */
    public void setTabs(final List<BottomNavigationItemViewData> itemList) {
        applyStyle();
        final OnClickListener clickListener = this::onTabClicked;
        for (BottomNavigationItemViewData item : itemList) {
            @Nullable TabViews tabViews = null;
            switch (item.getTab()) {
                case 0:
                    tabViews = new TabViews(
                            findViewById(R.id.bottom_item_label_favorite),
                            findViewById(R.id.bottom_item_text_favorite),
                            findViewById(R.id.bottom_item_icon_favorite),
                            findViewById(R.id.bottom_item_title_favorite));
                    break;
                case 1:
                    tabViews = new TabViews(
                            findViewById(R.id.bottom_item_label_search),
                            findViewById(R.id.bottom_item_text_search),
                            findViewById(R.id.bottom_item_icon_search),
                            findViewById(R.id.bottom_item_title_search));
                    break;
                case 2:
                    tabViews = new TabViews(
                            findViewById(R.id.bottom_item_label_visit),
                            findViewById(R.id.bottom_item_text_visit),
                            findViewById(R.id.bottom_item_icon_visit),
                            findViewById(R.id.bottom_item_title_visit));
                    break;
                case 3:
                    tabViews = new TabViews(
                            findViewById(R.id.bottom_item_label_messages),
                            findViewById(R.id.bottom_item_text_messages),
                            findViewById(R.id.bottom_item_icon_messages),
                            findViewById(R.id.bottom_item_title_messages));
                    break;
                case 4:
                    tabViews = new TabViews(
                            findViewById(R.id.bottom_item_label_chats),
                            findViewById(R.id.bottom_item_text_chats),
                            findViewById(R.id.bottom_item_icon_chats),
                            findViewById(R.id.bottom_item_title_chats));
                    break;
                case 5:
                    tabViews = new TabViews(
                            findViewById(R.id.bottom_item_label_speeddate),
                            findViewById(R.id.bottom_item_text_speeddate),
                            findViewById(R.id.bottom_item_icon_speeddate),
                            findViewById(R.id.bottom_item_title_speeddate));
                    break;
                case 6:
                    tabViews = new TabViews(
                            findViewById(R.id.bottom_item_label_calls),
                            findViewById(R.id.bottom_item_text_calls),
                            findViewById(R.id.bottom_item_icon_calls),
                            findViewById(R.id.bottom_item_title_calls));
                    break;
            }

            if (tabViews != null) {
                bindTab(item.getTab(), tabViews, clickListener, item);
            }
        }
    }

    /**
     * Makes the container visible and tints icon and label with the item's selector so they follow
     * the selected state that setTabSelected sets. The tab is put into tabs last, so it becomes
     * selectable and locatable only once fully bound.
     */
    public final void bindTab(int tab,
                         @NonNull TabViews tabViews,
                         final OnClickListener clickListener,
                         final BottomNavigationItemViewData item) {

        tabViews.container.setVisibility(VISIBLE);
        tabViews.iconView.setImageResource(item.getIcon());

        Context context = getContext();
        ColorStateList tintList = ContextCompat.getColorStateList(context, item.getTintSelector());
        tabViews.iconView.setImageTintList(tintList);
        tabViews.badgeView.setText(item.getLabel());
        tabViews.badgeView.setTextColor(tintList);

        // The counter view shows the counter text with the notification tint when one is present;
        // otherwise GONE removes it from layout so it takes no space.
        if (item.getCounter() != null) {

            tabViews.titleView.setVisibility(VISIBLE);
            tabViews.titleView.setText(item.getCounter());
            tabViews.titleView.setBackgroundTintList(ContextCompat.getColorStateList(context, item.getNotificationColor()));

        } else {
            tabViews.titleView.setVisibility(GONE);
        }

        tabViews.container.setOnClickListener(clickListener);
        tabs.put(tab, tabViews);
    }

    /**
     * Walks keys in ascending order and returns the first tab whose container is selected, or 0
     * when none is.
     */
    public int getSelectedTab() {
        int selectedTabIndex = 0;
        for (int index = 0; index < tabs.size(); index++) {
            int tabIndex = tabs.keyAt(index);
            TabViews tabViews = tabs.valueAt(index);
            if (tabViews == null || tabViews.container == null) {
                continue;
            }

            if (tabViews.container.isSelected()) {
                selectedTabIndex = tabIndex;
                break;
            }
        }
        return selectedTabIndex;
    }

    /**
     * getDimension converts the elevation dimension to pixels; the background is fixed to white.
     */
    public final void applyStyle() {
        setElevation(getContext().getResources().getDimension(BottomNavigationDimens.elevation));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Only a Bundle from onSaveInstanceState is unpacked; the saved tab is applied to tabs already
     * bound, so a restore that runs before setTabs selects nothing, and the base class gets back
     * the state it saved.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setSelectedTab(bundle.getInt("SELECT_TAB_ITEM", 0));
            super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Wraps the FrameLayout state with the selected tab number, saving 0 when no tab is selected.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER_STATE", super.onSaveInstanceState());
        bundle.putInt("SELECT_TAB_ITEM", getSelectedTab());
        return bundle;
    }

    public void setOnNavigationTabChangeListener(OnTabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    /**
     * Null until set; onTabClicked then skips the notification.
     */
    public OnTabChangeListener tabChangeListener;

    public interface OnTabChangeListener {

        void onTabSelected(int newTab);
    }

    /**
     * Unlike updateSelection this matches by tab number; a number with no bound tab clears every
     * tab.
     */
    public void setSelectedTab(int tabIndex) {
        for (int index = 0; index < tabs.size(); index++) {
            int currentTabIndex = tabs.keyAt(index);
            final TabViews tabViews = tabs.valueAt(index);
            setTabSelected(tabViews, currentTabIndex == tabIndex);
        }
    }
}
