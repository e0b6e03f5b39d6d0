/*
 * Shows a three-button dialog that asks the user to update the app. onAttach pulls the preferences
 * factory, tracker and router from DependencyRegistry and builds the store intent. onStart records
 * the activity's intent with the "update_app" label. onCreateDialog wires the buttons to open the
 * store, to dismiss, or to set a do-not-ask flag and then dismiss. The fragment lifecycle runs
 * onAttach before onCreateDialog and onStart, so the fields are set before the buttons or tracking
 * use them.
 */
package net.jalvivia.android.popup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import net.jalvivia.android.app.sharedpreferences.SharedPreferencesFactory;
import net.jalvivia.android.common.activity.PermissionsKt;
import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.landing.page.update.UpdateStrings;
import net.jalvivia.android.routing.AppRouter;
import net.jalvivia.android.tracker.AppTracker;
import net.jalvivia.android.tracker.DeepLinkTrackingKt;

import timber.log.Timber;

/**
 * A [DialogFragment] to request the user to upgrade the app.
 *
 */
public class UpdateDialogFragment extends DialogFragment {

    /**
     * Reminder state backed by the "update_version_manager" preferences file. It is set in
     * onAttach.
     */
    public ReminderState updateVersionManager;
    public Intent storeIntent;
    public AppTracker tracker;

    /**
     * Static, so other code can open the same preferences file with only a factory.
     */
    public static SharedPreferences getUpdatePreferences(SharedPreferencesFactory factory) {
        return factory.getSharedPreferences("update_version_manager");
    }

    @SuppressLint("StringFormatInvalid")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new MaterialAlertDialogBuilder(requireContext());

        // The app name string fills the format argument of the title string.
        String title = getString(UpdateStrings.updateTitle, getString(UpdateStrings.appName));

        builder.setTitle(title)
                .setMessage(UpdateStrings.updateMessage)
                .setPositiveButton(UpdateStrings.updateButton, this::openStore)
                .setNeutralButton(UpdateStrings.laterButton, this::onLater)
                .setNegativeButton(UpdateStrings.neverButton, this::onNeverAgain);

        return builder.create();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        DependencyRegistry dependencyRegistry = DependencyRegistry.INSTANCE;
        SharedPreferencesFactory sharedPreferencesFactory = dependencyRegistry.get(SharedPreferencesFactory.class);
        // The preferences lookup is wrapped in a lambda, so it runs whenever the reminder state
        // calls it, not here.
        updateVersionManager = new SharedPreferencesReminderState(
                () -> getUpdatePreferences(sharedPreferencesFactory)
        );
        tracker = dependencyRegistry.get(AppTracker.class);
        AppRouter router = dependencyRegistry.get(AppRouter.class);
        // Built once per attach and reused each time the positive button is pressed.
        storeIntent = router.storeRoutes().store(context, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a dialog that is restarted is tracked again.
        DeepLinkTrackingKt.trackDeepLink(tracker, PermissionsKt.getActivityIntent(requireActivity()), "update_app");
    }

    private void openStore(DialogInterface dialogInterface, int which) {
        // If no app can handle the store intent, the exception is logged instead of crashing the
        // app.
        try {
            startActivity(storeIntent);
        } catch (ActivityNotFoundException exception) {
            Timber.e(exception, "Cannot open store");
        }
    }

    /**
     * Dismisses without touching the reminder state, so the prompt is not suppressed.
     */
    private void onLater(DialogInterface dialogInterface, int which) {
        dismiss();
    }

    private void onNeverAgain(DialogInterface dialogInterface, int which) {
        // The flag is stored before the dialog is dismissed, so it is recorded even though the
        // fragment goes away.
        updateVersionManager.setDoNotAsk(Boolean.TRUE);
        dismiss();
    }
}
