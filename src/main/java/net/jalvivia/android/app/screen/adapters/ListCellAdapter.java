package net.jalvivia.android.app.screen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import net.jalvivia.android.app.ui.view.cell.CellView;

import timber.log.Timber;

/**
 * Shows each item through a CellView subclass built reflectively. Drop-down rows are plain
 * TextViews inflated from dropDownLayoutRes.
 */
public class ListCellAdapter<T> extends BaseAdapter {

    public final List<T> items;

    public final Context context;

    public final Class<? extends CellView<T>> cellViewClass;

    public int dropDownLayoutRes;

    /**
     * @param context        Simple context
     * @param cellViewClass  CellView class
     * @param items          Items to populate the list
     */
    public ListCellAdapter(Context context, Class<? extends CellView<T>> cellViewClass, List<T> items) {
        // Copies the caller's list, so later changes to it do not reach the adapter. A null list
        // becomes empty.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        this.context = context;
        this.cellViewClass = cellViewClass;
        // Checks for the (Context) constructor here, so a bad class fails when the adapter is
        // built rather than on the first getView.
        try {
            cellViewClass.getConstructor(Context.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("cellViewClass must have a (Context context) constructor");
        }
    }

    /**
     * Add all items to current list
     *
     * @param items Items to add to the list
     */
    public void addItems(List<T> items) {
        this.items.addAll(items);
    }

    public void bindCell(final int position, CellView<T> cellView) {
        cellView.setData(getItem(position));
    }

    /**
     * Clear all items of the current list
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * Reuses convertView when given. The inflated root must itself be a TextView, or
     * IllegalStateException is thrown. Non-CharSequence items are shown with toString(), so a null
     * item throws NullPointerException.
     */
    public final View bindTextView(int position, View convertView, ViewGroup parent, int resourceId) {
        if (convertView == null) {
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resourceId, parent, false);
        }
        final TextView label;

        try {
            label = (TextView) convertView;
        } catch (ClassCastException e) {
            throw new IllegalStateException("BasEListAdapter requires the resource ID to be a TextView", e);
        }

        final T item = getItem(position);
        if (item instanceof CharSequence) {
            label.setText((CharSequence) item);
        } else {
            label.setText(item.toString());
        }

        return convertView;
    }

    /**
     * Instantiate a new CellView through its (Context context) constructor.
     *
     * @return New created CellView instance
     * @throws InstantiationException    Exception trying to instantiate a new instance of the custom CellView
     * @throws IllegalAccessException    Exception trying to instantiate a new instance of the custom CellView
     * @throws InvocationTargetException Exception trying to instantiate a new instance of the custom CellView
     * @throws NoSuchMethodException     Exception trying to instantiate a new instance of the custom CellView
     */
    public CellView<T> newCellView() throws InstantiationException, IllegalAccessException, InvocationTargetException,
            NoSuchMethodException {
        return cellViewClass.getConstructor(Context.class).newInstance(context);
    }

    /**
     * Create a CellView for the given position.
     *
     * @param position    The current item position in the list
     */
    public CellView<T> createCellView(int position) throws InstantiationException, IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        return newCellView();
    }

    /**
     * @return the current list of item
     */
    public List<T> getItems() {
        // Returns the live backing list. Changes made through it reach observers only after
        // notifyDataSetChanged.
        return this.items;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // dropDownLayoutRes must be set to a layout whose root is a TextView before any drop-down
        // is requested.
        return bindTextView(position, convertView, parent, dropDownLayoutRes);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item after setItems or addItems.
        return position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Throws ClassCastException if a recycled view is not a cellViewClass instance. Null
        // passes through and triggers creation below.
        CellView<T> cv = cellViewClass.cast(convertView);

        // Clears a recycled row's check mark so it does not carry over to the item now bound to
        // it.
        if (cv instanceof Checkable) { // Fix checked state when recycling.
            ((Checkable) cv).setChecked(false);
        }

        if (cv == null) {
            // getView cannot throw checked exceptions, so reflection failures are logged and
            // rethrown unchecked.
            try {
                cv = createCellView(position);
            } catch (Exception e) {
                Timber.e(e, "ResultError during constructor call");
                throw new RuntimeException("ResultError during constructor call", e);
            }
        }

        if (cv != null) {
            bindCell(position, cv);
        }

        return cv;
    }

    /**
     * Set current list of item to new items supplied
     *
     * @param items Items to set the list
     */
    public void setItems(List<T> items) {
        // Keeps the same list instance that getItems returns. Unlike the constructor, a null
        // argument throws NullPointerException from addAll.
        clearItems();
        addItems(items);
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

}
