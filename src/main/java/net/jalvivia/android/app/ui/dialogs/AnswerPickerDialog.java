/*
 * A dialog for choosing one or several values of a profile answer passed in as the ANSWER_EXTRA
 * argument. onCreate reads the Answer. populateContent turns the answer's reference list, minus
 * its ignored ids, into options and shows them in single or multiple choice mode with the saved
 * values pre-checked. A tap in single mode, or Submit, back or close in either mode, writes the
 * chosen options into a new ProfileItemModel on the answer and hands it to the target fragment
 * through onActivityResult. The options field is shared by buildOptions, the index finders and the
 * submit methods, and its indices match adapter positions.
 */
package net.jalvivia.android.app.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import net.jalvivia.android.api.xl.models.apixl.common.IdText;
import net.jalvivia.android.api.xl.models.apixl.members.ProfileItemModel;
import net.jalvivia.android.app.models.model.Answer;
import net.jalvivia.android.app.screen.adapters.ListCellAdapter;
import net.jalvivia.android.app.ui.cell.EditProfileSimpleTextCellView;
import net.jalvivia.android.app.utils.FragmentUtils;
import net.jalvivia.android.search.SearchCriterion;
import net.jalvivia.android.user.edit.profile.EditProfileIds;
import net.jalvivia.android.user.edit.profile.EditProfileLayouts;
import net.jalvivia.android.user.edit.profile.EditProfileStyles;
import net.jalvivia.android.user.edit.profile.EditProfileValues;
import net.jalvivia.android.user.edit.profile.ProfileFieldResIds;
import net.jalvivia.android.utils.helpers.ListHelper;

public class AnswerPickerDialog extends BaseEditProfileDialog {

    /**
     * Compares checked positions with the saved ones in submitCheckedItems.
     */
    public final ListHelper helper = new ListHelper();
    /**
     * Loaded in onCreate. The submit paths replace its profile value before sending it back.
     */
    public Answer answer;

    public ListView listView;
    public Button submitButton;
    public ListCellAdapter<IdText> adapter;
    /**
     * Replaced by every buildOptions call; read by position in onItemSelected and
     * submitCheckedItems.
     */
    public List<IdText> options;

    public AnswerPickerDialog() {
    }

    public static AnswerPickerDialog newInstance(Answer answer) {
        final AnswerPickerDialog answerPickerDialog = new AnswerPickerDialog();
        Bundle args = new Bundle();
        args.putParcelable("ANSWER_EXTRA", answer);
        answerPickerDialog.setArguments(args);
        return answerPickerDialog;
    }

    @Override
    public int getAnimationStyle() {
        return EditProfileStyles.dialogAnimation;
    }

    @Override
    public int getBackgroundColor() {
        return EditProfileValues.colorBackground;
    }

    @Override
    public String getTitle() {
        return answer != null ? answer.getTitle() : null;
    }

    @Override
    public void populateContent(Bundle savedInstanceState, Context context) {
        // The layout goes into the base binding's contentLayout first, so the findViewById calls
        // below can find its views.
        LayoutInflater.from(context).inflate(getLayoutRes(), getBinding().contentLayout, true);

        View parentView = getView();
        List<IdText> options = buildOptions();

        // options is null when the answer, its reference list or every unignored value is missing.
        // The dismiss is posted 200 ms later instead of running in the middle of view setup.
        if (parentView == null || options == null) {
            new Handler().postDelayed(this::dismiss, 200L);
            return;
        }

        TextView title = parentView.findViewById(EditProfileIds.answerPickerTitle);
        TextView label = parentView.findViewById(EditProfileIds.answerPickerLabel);
        listView = parentView.findViewById(EditProfileIds.answerPickerList);
        submitButton = parentView.findViewById(EditProfileIds.answerPickerSubmit);

        // The title and Submit button appear only in multiple mode, because single mode commits on
        // tap.
        title.setVisibility(isMultipleChoice() ? View.VISIBLE : View.GONE);
        label.setVisibility(shouldShowLabel() ? View.VISIBLE : View.GONE);
        submitButton.setVisibility(isMultipleChoice() ? View.VISIBLE : View.GONE);

        listView.setChoiceMode(isMultipleChoice() ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);

        // Calls buildOptions again, which replaces the field with an equal new list. The adapter
        // copies it, so adapter positions and options indices line up.
        adapter = new ListCellAdapter<>(context, EditProfileSimpleTextCellView.class, buildOptions());
        listView.setAdapter(adapter);

        submitButton.setOnClickListener(new SubmitClickListener());

        listView.setOnItemClickListener(new ItemClickListener());

        if (isMultipleChoice()) {
            // Multiple mode clears the content container's right and top margins. The cast
            // requires that container's parent to be a RelativeLayout.
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().contentLayout.getLayoutParams();
            params.rightMargin = 0;
            params.topMargin = 0;
            getBinding().contentLayout.setLayoutParams(params);
            // A null list means none of the saved values is among the options, so nothing is
            // pre-checked.
            List<Integer> indices = findSelectedIndices();
            if (indices != null) {
                for (int selectedIndex : indices) {
                    listView.setItemChecked(selectedIndex, true);
                }
            }
        } else {
            // Single mode pre-checks only the first saved value.
            int selectedIndex = findSelectedIndex();
            if (selectedIndex != -1) {
                listView.setItemChecked(selectedIndex, true);
            }
        }

        // answer is non-null here, since a null answer makes options null and returns above. The
        // vaccine-status question also opens a BrandInfoDialogFragment on top.
        if (answer.getType() == SearchCriterion.VACCINE_STATUS) {
            new BrandInfoDialogFragment().show(getParentFragmentManager(), null);
        }
    }

    @Override
    public void onPostSetup() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells BackKeyListener to consume the back key.
        submitSelection();
        return true;
    }

    @Override
    public void onPositiveAction() {
        submitSelection();
    }

    /**
     * Tapping the option that is already saved sends nothing. With a saved id at index 2, tapping
     * index 2 returns here; tapping index 0 sends [options[0]]. Requires a target fragment to have
     * been set.
     */
    public void onItemSelected(int selectedItem) {
        int selectedIndex = findSelectedIndex();
        if (selectedItem == selectedIndex) {
            return;
        }

        final Fragment targetFragment = getTargetFragment();
        final IdText selectedOption = options.get(selectedItem);

        ProfileItemModel newProfileValue = new ProfileItemModel();
        List<IdText> newValue = new ArrayList<>();
        newValue.add(selectedOption);
        newProfileValue.setValues(newValue);
        // The key comes from the reference list, so the new value is filed under the same profile
        // field.
        newProfileValue.setKey(answer.getRefListValues().getKey());

        answer.setProfileValue(newProfileValue);

        final Intent intent = new Intent();
        intent.putExtra("ANSWER_EXTRA", answer);
        targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }

    /**
     * Positions are collected in ascending order up to the adapter count. If they equal the saved
     * indices the dialog just closes. With saved ids at indices [1, 4] and checks at {1, 4},
     * nothing is sent.
     */
    public void submitCheckedItems(SparseBooleanArray checkedItemPositions) {
        List<Integer> checked = new ArrayList<>();

        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (checkedItemPositions.get(i)) {
                checked.add(i);
            }
        }
        if (helper.areEqual(checked, findSelectedIndices())) {
            dismiss();
            return;
        }

        final Fragment targetFragment = getTargetFragment();

        List<IdText> newValue = new ArrayList<>();
        ProfileItemModel newProfileValue = new ProfileItemModel();

        for (int i = 0; i < checked.size(); i++) {
            // The new values follow list order, not the order of the saved values.
            newValue.add(options.get(checked.get(i)));
        }
        newProfileValue.setValues(newValue);
        newProfileValue.setKey(answer.getRefListValues().getKey());
        answer.setProfileValue(newProfileValue);
        final Intent intent = new Intent();
        intent.putExtra("ANSWER_EXTRA", answer);
        targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        // dismissAllowingStateLoss does not throw if the fragment state has already been saved.
        dismissAllowingStateLoss();
    }

    public Answer loadAnswerArgument() {
        return FragmentUtils.getParcelableFromBundle(getArguments(), "ANSWER_EXTRA", Answer.class);
    }

    /**
     * Matches only the first saved value's id. It returns -1 when answer, options, the profile
     * value or its values are missing or empty, or when that id was filtered out.
     */
    public final int findSelectedIndex() {
        if (answer == null || options == null) {
            return -1;
        }

        ProfileItemModel profileValue = answer.getProfileValue();
        if (profileValue == null) {
            return -1;
        }
        List<IdText> items = profileValue.getValues();
        if (items != null && items.size() != 0) {
            int itemId = items.get(0).getId();
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getId() == itemId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Gives null, not an empty list, when nothing matches. Indices follow the saved values' order:
     * saved ids [7, 3] against option ids [3, 5, 7] give [2, 0].
     */
    public final List<Integer> findSelectedIndices() {
        List<Integer> list = null;
        if (answer == null || options == null) {
            return list;
        }

        ProfileItemModel profileValue = answer.getProfileValue();
        if (profileValue == null) {
            return null;
        }
        List<IdText> items = profileValue.getValues();
        if (items == null) {
            return null;
        }

        for (int i = 0; i < items.size(); i++) {
            int itemId = items.get(i).getId();
            for (int j = 0; j < options.size(); j++) {
                if (options.get(j).getId() == itemId) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(j);
                }
            }
        }
        return list;
    }

    public int getLayoutRes() {
        return EditProfileLayouts.answerPicker;
    }

    /**
     * options is reset first, so after an early null return the field is an empty list, not null.
     */
    public List<IdText> buildOptions() {
        options = new ArrayList<>();
        if (answer == null) {
            return null;
        }

        List<Integer> ignoredItems = new ArrayList<>();
        // getIgnoredAnswerIds must return an array; the loop does not check it for null.
        int[] tmp = answer.getIgnoredAnswerIds();
        for (int a : tmp) {
            ignoredItems.add(a);
        }

        ProfileItemModel profileItem = answer.getRefListValues();
        if (profileItem == null) {
            return null;
        }

        for (IdText item : profileItem.getValues()) {
            if (!ignoredItems.contains(item.getId())) {
                options.add(item);
            }
        }

        // An empty result becomes null, which makes populateContent dismiss the dialog.
        return options.isEmpty() ? null : options;
    }

    public void submitSelection() {
        // Needs listView, which populateContent sets only after passing its early return.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        submitCheckedItems(checked);
    }

    /**
     * The mode follows the reference list's isMultiple flag and is false without an answer or
     * reference list.
     */
    public boolean isMultipleChoice() {
        if (answer == null) {
            return false;
        }
        ProfileItemModel profileItem = answer.getRefListValues();
        return profileItem != null && profileItem.isMultiple();
    }

    /**
     * The label shows only for ethnicity or religion questions, and only when the label string is
     * non-empty.
     */
    public boolean shouldShowLabel() {
        return answer != null
                && !TextUtils.isEmpty(getString(ProfileFieldResIds.answerPickerLabel))
                && (answer.getType() == SearchCriterion.ETHNICITY || answer.getType() == SearchCriterion.RELIGION);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the view exists, because setupHeader's getTitle and populateContent both use
        // it.
        answer = loadAnswerArgument();
    }

    public class SubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(final View v) {
            submitSelection();
        }
    }

    public class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> arg0, final View arg1, final int position,
                                final long arg3) {

            // In multiple mode, checking an option with a non-zero id unchecks every option with
            // id 0, so id 0 stays exclusive. Example: options ids [0, 4, 9] with {0} checked;
            // tapping 4 leaves only {1} checked.
            if (isMultipleChoice() && adapter.getItems().get(position).getId() != 0) {
                List<IdText> items = adapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    if (adapter.getItems().get(i).getId() == 0) {
                        listView.setItemChecked(i, false);
                    }
                }
            } else { // single choice, or the item with id 0 which is checked alone
                List<IdText> items = adapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    // Leaves only the tapped position checked.
                    listView.setItemChecked(i, i == position);
                }
                adapter.notifyDataSetChanged();

                // Sends the result right away, also in multiple mode when the id-0 option is
                // tapped.
                onItemSelected(position);

                if (!isMultipleChoice()) {
                    // Single mode closes 200 ms later, so the new check is visible before the
                    // dialog goes.
                    new Handler().postDelayed(AnswerPickerDialog.this::dismiss, 200L);
                }
            }
        }

    }

}
