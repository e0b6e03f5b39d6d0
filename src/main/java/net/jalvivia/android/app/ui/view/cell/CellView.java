package net.jalvivia.android.app.ui.view.cell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * This class is responsible of providing an abstract base for generic Views
 * responsible to render data given.
 * All leaf classes should override {@link #bindData(Object)}
 */
public abstract class CellView<T> extends LinearLayout {

    /**
     * Built from the view context in every constructor, for use by subclasses that inflate their
     * layout.
     */
    public final LayoutInflater inflater;
    public T data;

    /**
     * Constructor for inflation
     */
    public CellView(Context context, AttributeSet set) {
        super(context, set);
        inflater = LayoutInflater.from(context);
    }

    public CellView(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    public T getData() {
        return data;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    /**
     * Stores the data before binding, so getData() already returns the new value inside bindData.
     * Null is passed through to bindData.
     */
    public void setData(T data) {
        this.data = data;
        bindData(this.data);
    }

    public abstract void bindData(T data);

    @SuppressLint("NewApi")
    public CellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(context);
    }

}
