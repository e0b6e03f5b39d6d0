/*
 * Abstract picker row that shows a PickerItem's label and leaves colouring to subclasses, which
 * receive the item's capture section through setTextColor.
 */
package net.jalvivia.android.profilecapture.legacy.ui.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.jalvivia.android.app.ui.view.cell.CellView;
import net.jalvivia.android.profilecapture.legacy.models.CaptureSection;
import net.jalvivia.android.profilecapture.legacy.models.PickerItem;

/**
 * One row of a legacy picker: the item's label, coloured for its capture section. Subclasses
 * inflate their row in initViews and assign textView.
 */
public abstract class ProfileCaptureSimpleTextCellView extends CellView<PickerItem> {

    public TextView textView;

    public ProfileCaptureSimpleTextCellView(Context context) {
        super(context);
        // initViews runs inside this constructor, before any subclass field initializers, so a
        // subclass cannot rely on its own initialized fields there.
        initViews();
    }

    public ProfileCaptureSimpleTextCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProfileCaptureSimpleTextCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public abstract void initViews();

    public abstract void setTextColor(CaptureSection captureSection);

    @Override
    public void bindData(PickerItem item) {
        // A null item clears the label, and textView must already be set by initViews or this
        // throws. Colour changes only when a section is present; otherwise any earlier colour
        // stays.
        textView.setText(item != null ? item.getLabel() : "");
        if (item != null && item.getSection() != null) {
            setTextColor(item.getSection());
        }
    }
}
