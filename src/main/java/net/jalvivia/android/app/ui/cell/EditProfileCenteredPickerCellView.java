/*
 * A picker cell that inflates EditProfileLayouts.centeredPickerCell into itself and colors its
 * text by state. The text uses the section's criteria color while checked and white otherwise.
 */
package net.jalvivia.android.app.ui.cell;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;

import net.jalvivia.android.profilecapture.legacy.models.CaptureSection;
import net.jalvivia.android.profilecapture.legacy.ui.view.cell.ProfileCaptureSimpleTextCellView;
import net.jalvivia.android.user.edit.profile.EditProfileIds;
import net.jalvivia.android.user.edit.profile.EditProfileLayouts;

public class EditProfileCenteredPickerCellView extends ProfileCaptureSimpleTextCellView {

    public EditProfileCenteredPickerCellView(Context context) {
        super(context);
    }

    public EditProfileCenteredPickerCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditProfileCenteredPickerCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        final LayoutInflater inflater = getInflater();
        // Passing this as the root attaches the inflated layout directly to the cell.
        inflater.inflate(EditProfileLayouts.centeredPickerCell, this);
        // Fills the inherited textView field that setTextColor later colors.
        textView = findViewById(EditProfileIds.centeredPickerText);
    }

    @Override
    public void setTextColor(final CaptureSection captureSection) {

        // A ColorStateList uses the first state set that matches. A checked cell takes the
        // criteria color even when enabled. An enabled, unchecked cell takes white. A state
        // matching neither falls back to the first color.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{android.R.attr.state_enabled},
        };

        int[] colors = new int[]{
                ContextCompat.getColor(getContext(), captureSection.getCriteriaValue()),
                Color.WHITE,
        };

        ColorStateList myList = new ColorStateList(states, colors);

        textView.setTextColor(myList);

    }

}
