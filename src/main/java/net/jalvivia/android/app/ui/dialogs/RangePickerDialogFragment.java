/*
 * Shows a dialog with two pickers over the same list of values, so the user can choose a lower and
 * an upper bound for one profile answer. The answer comes from the fragment arguments, or from
 * saved state after recreation. It is turned into picker items, either a span of ages or a
 * reference list. Any earlier range is then pre-selected. The scroll listeners keep the end picker
 * after the start picker. On confirm, positive action or back, the selection is written back into
 * the answer as a range filter, sent to the target fragment, and the dialog closes shortly after.
 */
package net.jalvivia.android.app.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jalvivia.android.api.xl.models.apixl.common.IdText;
import net.jalvivia.android.api.xl.models.apixl.common.RangeValue;
import net.jalvivia.android.api.xl.models.apixl.members.MembersFilter;
import net.jalvivia.android.app.models.model.ExtendedAnswer;
import net.jalvivia.android.app.screen.adapters.ListCellAdapter;
import net.jalvivia.android.app.ui.cell.EditProfileCenteredPickerCellView;
import net.jalvivia.android.app.utils.FragmentUtils;
import net.jalvivia.android.brand.BrandResources;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.profilecapture.legacy.models.CaptureSection;
import net.jalvivia.android.profilecapture.legacy.models.PickerItem;
import net.jalvivia.android.profilecapture.legacy.ui.view.PickerViewLegacy;
import net.jalvivia.android.search.SearchCriterion;
import net.jalvivia.android.user.edit.profile.EditProfileAnimations;
import net.jalvivia.android.user.edit.profile.EditProfileIds;
import net.jalvivia.android.user.edit.profile.EditProfileLayouts;
import net.jalvivia.android.user.edit.profile.EditProfileValues;

public class RangePickerDialogFragment extends BaseEditProfileDialog {

    /**
     * Argument key under which newInstance stores the answer to edit.
     */
    private static final String BUNDLE_RANGE_ANSWER = "BUNDLE_RANGE_ANSWER";
    /**
     * Saved-state key holding the answer with the selection collected just before saving.
     */
    private static final String RANGE_ANSWER_STATE = "RANGE_ANSWER_STATE";

    /**
     * The answer being edited; collectSelection overwrites its extra value in place, and
     * submitAnswer sends this same object back.
     */
    public ExtendedAnswer rangeAnswer;
    public PickerViewLegacy startPicker;
    public PickerViewLegacy endPicker;

    public Button confirmButton;

    /**
     * Brand settings, fetched in onCreate; they supply the age bounds used when the answer type is
     * AGE.
     */
    public BrandResources brand;

    public class StartPickerScrollListener implements PickerViewLegacy.OnPickerViewScrollListener {

        @Override
        public void onScrollStarted() {
            // Nothing to do
        }

        /**
         * After the start picker stops, pushes the end picker one past it whenever end is not
         * already after start. For example, start at 5 with end at 3 moves end to 6.
         */
        @Override
        public void onPositionSettled() {
            int startPickerPosition = startPicker.getSelectedItemPosition();
            int endPickerPosition = endPicker.getSelectedItemPosition();

            if (endPickerPosition <= startPickerPosition) {
                endPicker.selectPosition(startPickerPosition + 1);
            }
        }
    }

    public class EndPickerScrollListener implements PickerViewLegacy.OnPickerViewScrollListener {

        @Override
        public void onScrollStarted() {
            // Nothing to do
        }

        /**
         * Mirror of the start listener: after the end picker stops at or before the start picker,
         * moves start to one position before end. For example, end 2 with start 4 moves start to
         * 1.
         */
        @Override
        public void onPositionSettled() {
            int startPickerPosition = startPicker.getSelectedItemPosition();
            int endPickerPosition = endPicker.getSelectedItemPosition();

            if (endPickerPosition <= startPickerPosition) {
                startPicker.selectPosition(endPickerPosition - 1);
            }
        }
    }

    public class ConfirmClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            submitAnswer();
        }
    }

    /**
     * The answer travels as a Parcelable argument, so it is rebuilt from the Bundle if the
     * fragment is recreated.
     */
    public static RangePickerDialogFragment newInstance(ExtendedAnswer pExtendedAnswer) {
        final RangePickerDialogFragment fragment = new RangePickerDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelable(BUNDLE_RANGE_ANSWER, pExtendedAnswer);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getBackgroundColor() {
        return EditProfileValues.colorBackground;
    }

    @Override
    public int getAnimationStyle() {
        return EditProfileAnimations.animationStyle;
    }

    @Override
    public String getTitle() {
        // Reads the argument into rangeAnswer as a side effect, so the title is available before
        // populateContent runs; without an argument the title is null.
        rangeAnswer = getRangeAnswerArgument();
        if (rangeAnswer != null) {
            return rangeAnswer.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public void populateContent(Bundle savedInstanceState, Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates the picker layout straight into the base dialog's content container, which is
        // why the views are then looked up from the fragment root.
        layoutInflater.inflate(
                EditProfileLayouts.rangePicker,
                getBinding().contentLayout,
                true
        );

        View root = getView();
        if (root == null) {
            dismiss();
            return;
        }

        // Set content margins
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)
                getBinding().contentLayout.getLayoutParams();
        // Clears the right and top margins on the content container so the pickers fill that area.
        relativeLayoutParams.rightMargin = 0;
        relativeLayoutParams.topMargin = 0;
        getBinding().contentLayout.setLayoutParams(relativeLayoutParams);


        confirmButton = (Button) root.findViewById(EditProfileIds.confirmButton);

        // Saved state wins over the arguments, so a recreated dialog keeps the range the user had
        // picked rather than the original one.
        rangeAnswer = savedInstanceState != null ?
                savedInstanceState.<ExtendedAnswer>getParcelable(RANGE_ANSWER_STATE) :
                getRangeAnswerArgument();

        if (rangeAnswer == null) {
            dismiss();
            return;
        }

        List<PickerItem> items = new ArrayList<>();

        // Age items run from the brand minimum to the maximum inclusive, and each item's id is the
        // age itself. For example, min 18 and max 20 give the items 18, 19 and 20.
        if (rangeAnswer.getType() == SearchCriterion.AGE) {
            for (int age = brand.getMinAge(); age <= brand.getMaxAge(); age++) {
                items.add(new PickerItem(
                        age,
                        Integer.toString(age),
                        CaptureSection.GENERAL_DESCRIPTION,
                        Gravity.CENTER
                ));
            }
        } else {
            // For other types the items follow the order of the reference list, with each id
            // copied from it; without a reference list there is nothing to show, so the dialog
            // closes.
            if (rangeAnswer.getRefListValues() != null) {
                for (IdText e : rangeAnswer.getRefListValues().getValues()) {
                    int id = e.getId();
                    items.add(new PickerItem(
                            id,
                            e.getText(),
                            CaptureSection.GENERAL_DESCRIPTION,
                            Gravity.CENTER
                    ));
                }
            } else {
                dismiss();
                return;
            }
        }

        startPicker = (PickerViewLegacy) root.findViewById(EditProfileIds.startPicker);
        // Both pickers start with an empty adapter and get their real items through setData below.
        startPicker.setBaseListAdapter(new ListCellAdapter<>(getContext(), EditProfileCenteredPickerCellView.class, Collections.emptyList()));
        startPicker.setScreen(PickerViewLegacy.PickerScreen.EDIT_PROFILE);
        startPicker.setGravity(PickerViewLegacy.PickerGravity.CENTER);

        endPicker = (PickerViewLegacy) root.findViewById(EditProfileIds.endPicker);
        endPicker.setBaseListAdapter(new ListCellAdapter<>(getContext(), EditProfileCenteredPickerCellView.class, Collections.emptyList()));
        endPicker.setScreen(PickerViewLegacy.PickerScreen.EDIT_PROFILE);
        endPicker.setGravity(PickerViewLegacy.PickerGravity.CENTER);

        // Both pickers share the same items list, so a position means the same value in each.
        startPicker.setData(items);
        endPicker.setData(items);

        // Only the first value of the stored filter is read; it is cast to RangeValue.
        if (rangeAnswer.getExtraValue() != null && rangeAnswer.getExtraValue().getValues() != null && !rangeAnswer.getExtraValue().getValues().isEmpty()) {
            restoreSelection((RangeValue) rangeAnswer.getExtraValue().getValues().get(0));
        }
    }

    @Override
    public void onPostSetup() {
        // Wires the listeners after setup, relying on populateContent having assigned the pickers
        // and the button.
        startPicker.setOnPickerViewScrollListener(new StartPickerScrollListener());
        endPicker.setOnPickerViewScrollListener(new EndPickerScrollListener());
        confirmButton.setOnClickListener(new ConfirmClickListener());
    }

    @Override
    public boolean onBackPressed() {
        // Back submits the current selection just as confirm does, then returns true.
        submitAnswer();
        return true;
    }

    @Override
    public void onPositiveAction() {
        submitAnswer();
    }

    public ExtendedAnswer getRangeAnswerArgument() {
        return FragmentUtils.getParcelableFromBundle(getArguments(), BUNDLE_RANGE_ANSWER, ExtendedAnswer.class);
    }

    /**
     * Collects the selection and delivers it to the target fragment as RESULT_OK with the answer
     * under ANSWER_EXTRA, calling onActivityResult directly. Dismissal is posted 200 ms later on
     * the current thread's Looper.
     */
    public final void submitAnswer() {
        collectSelection();

        final Fragment targetFragment = getTargetFragment();
        final Intent data = new Intent();

        data.putExtra("ANSWER_EXTRA", rangeAnswer);
        targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }

    /**
     * Reads both pickers and fills a missing end from the other, so start 25 with no end becomes
     * min 25 and max 25. If both are null, or there is no answer, the previous extra value is left
     * untouched. Otherwise it is replaced by a filter of type range with a single RangeValue, and
     * the selections are cast to Integer.
     */
    public final void collectSelection() {
        Object selectedStart = startPicker.getSelectedItemWithinData();
        Object selectedEnd = endPicker.getSelectedItemWithinData();

        if (selectedStart == null && selectedEnd != null) {
            selectedStart = selectedEnd;
        } else if (selectedStart != null && selectedEnd == null) {
            selectedEnd = selectedStart;
        }

        if (selectedStart != null && rangeAnswer != null) {

            final MembersFilter filter = new MembersFilter();
            filter.setType("range");
            final RangeValue range = new RangeValue();
            range.setMin((Integer) selectedStart);
            range.setMax((Integer) selectedEnd);
            filter.setValues(Collections.singletonList(range));
            rangeAnswer.setExtraValue(filter);
        }
    }

    /**
     * Pre-selects the pickers from a stored range, starting from the whole span: first position
     * for start, last for end.
     */
    public final void restoreSelection(RangeValue rangeValue) {
        if (rangeValue == null) {
            return;
        }

        // Default values
        startPicker.setDefaultSelectedPosition(0);
        endPicker.setDefaultSelectedPosition(endPicker.getData().size() - 1);

        // Age items carry the age as their id, so the stored min and max are matched against item
        // ids; an age that is not found keeps the default.
        if (rangeAnswer.getType() == SearchCriterion.AGE) {
            // for ages ranges
            for (int i = 0; i < startPicker.getData().size(); i++) {
                if (rangeValue.getMin() == startPicker.getData().get(i).getId()) {
                    startPicker.setDefaultSelectedPosition(i);
                    break;
                }
            }

            for (int i = 0; i < endPicker.getData().size(); i++) {
                if (rangeValue.getMax() == endPicker.getData().get(i).getId()) {
                    endPicker.setDefaultSelectedPosition(i);
                    break;
                }
            }
        } else if (rangeAnswer.getRefListValues() != null) {
            // For other ranges
            List<IdText> answer = rangeAnswer.getRefListValues().getValues();

            if (answer != null && !answer.isEmpty()) {
                boolean hasFirst = false;
                boolean hasSecond = false;
                int id;

                for (int i = 0; i < answer.size(); i++) {
                    id = answer.get(i).getId();

                    if (rangeValue.getMin() == id) {
                        startPicker.setDefaultSelectedPosition(i);
                        hasFirst = true;
                    }

                    if (rangeValue.getMax() == id) {
                        endPicker.setDefaultSelectedPosition(i);
                        hasSecond = true;
                    }
                }

                // If only the max matched, the start default becomes -1; if only the min matched,
                // the end default becomes the list size.
                if (!hasFirst && hasSecond) {
                    startPicker.setDefaultSelectedPosition(-1);
                }

                if (hasFirst && !hasSecond) {
                    endPicker.setDefaultSelectedPosition(answer.size());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here so brand is ready before populateContent builds the age items.
        brand = DependencyRegistry.INSTANCE.get(BrandResources.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Collects the live selection first, so the saved answer reflects what the user had picked
        // when it is restored in populateContent.
        collectSelection();
        outState.putParcelable(RANGE_ANSWER_STATE, rangeAnswer);
    }
}
