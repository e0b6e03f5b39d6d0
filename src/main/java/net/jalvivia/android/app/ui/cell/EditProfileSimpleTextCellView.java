/*
 * A text cell used by AnswerPickerDialog's list that changes only how its label is colored; its
 * three constructors just pass their arguments through.
 */
package net.jalvivia.android.app.ui.cell;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import net.jalvivia.android.app.ui.view.cell.SimplePairIdTextCellView;
import net.jalvivia.android.user.edit.profile.EditProfileValues;

public class EditProfileSimpleTextCellView extends SimplePairIdTextCellView {

    public EditProfileSimpleTextCellView(Context context) {
        super(context);
    }

    public EditProfileSimpleTextCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditProfileSimpleTextCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resolves EditProfileValues.colorBackground, the same resource AnswerPickerDialog uses as its
     * header background. createColorStateList decides which state gets which of the two colors.
     */
    @Override
    public void applyTextColor() {
        int colorToUse = EditProfileValues.colorBackground;
        // ContextCompat.getColor turns the resource id into an ARGB value, which goes to
        // createTextColors together with white. A resource id that does not exist makes getColor
        // throw.
        label.setTextColor(createTextColors(ContextCompat.getColor(getContext(), colorToUse), Color.WHITE));
    }

}
