/*
 * Renders an IdText as a capitalized, checkable label whose text colour follows the checked,
 * pressed and enabled states. The checked flag is held in this view and mirrored onto the label,
 * so list widgets can drive it through Checkable.
 */
package net.jalvivia.android.app.ui.view.cell;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.core.content.ContextCompat;

import net.jalvivia.android.api.xl.models.apixl.common.IdText;
import net.jalvivia.android.criteria.legacy.LegacyColors;
import net.jalvivia.android.criteria.legacy.LegacyIds;
import net.jalvivia.android.criteria.legacy.LegacyLayouts;
import net.jalvivia.android.text.TextCapitalizer;
import net.jalvivia.android.utils.ui.views.roboto.RobotoCheckedTextView;

public class SimplePairIdTextCellView extends CellView<IdText> implements Checkable {

    public RobotoCheckedTextView label;
    public boolean checked;

    public SimplePairIdTextCellView(final Context context) {
        this(context, null);
    }

    public SimplePairIdTextCellView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the layout is inflated and the label found whatever
     * way the view is created.
     */
    public SimplePairIdTextCellView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    @Override
    public void bindData(IdText idText) {
        // Null data or null text clears the label and disables the cell; colours are applied only
        // when there is text.
        String text = idText != null ? idText.getText() : null;
        if (text != null) {
            label.setText(TextCapitalizer.INSTANCE.capitalize(text));
            setEnabled(true);
            applyTextColor();
        } else {
            label.setText("");
            setEnabled(false);
        }
    }

    public ColorStateList createTextColors(final int activatedColor, final int defaultColor) {
        // Specs are matched in order and the first match wins, so checked or pressed use the
        // activated colour, and any other enabled state uses the default colour.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled}
        };
        int[] colors = new int[]{
                activatedColor,
                activatedColor,
                defaultColor
        };
        return new ColorStateList(states, colors);
    }

    public final void initView() {
        getInflater().inflate(LegacyLayouts.itemLayout, this);
        label = (RobotoCheckedTextView) findViewById(LegacyIds.labelId);
    }

    /**
     * Applies the checked, pressed and enabled text colors to the label.
     */
    public void applyTextColor() {
        final int highlightColor = ContextCompat.getColor(getContext(), LegacyColors.textColor);
        final int accentColor = ContextCompat.getColor(getContext(), LegacyColors.accentColor);
        // Passes the text colour as the checked and pressed colour and the accent colour as the
        // enabled default.
        label.setTextColor(createTextColors(highlightColor, accentColor));
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(final boolean checked) {
        this.checked = checked;
        label.setChecked(checked);
    }

    @Override
    public void toggle() {
        // Flips the stored flag and the label together, keeping the two in step just as setChecked
        // does.
        checked = !this.checked;
        label.toggle();
    }
}
