/*
 * Shows the licenses as a modal screen that slides in from the right, hosting LicensesFragment in
 * the modal layout's container.
 */
package net.jalvivia.android.app.screen.activities;

import android.os.Bundle;
import android.view.MenuItem;

import net.jalvivia.android.app.models.enums.ActivityTransition;
import net.jalvivia.android.app.screen.activities.base.ModalActivity;
import net.jalvivia.android.legacy.me.MeViewIds;

public class LicensesActivity extends ModalActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The superclass chain runs redirect helpers, and if the activity is finishing after them,
        // the title and fragment setup are skipped.
        if (isFinishing()) {
            return;
        }
        setToolbarTitle(getTitle().toString());
        showLicenses();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public ActivityTransition getTransition() {
        return ActivityTransition.RIGHT;
    }

    public final void showLicenses() {
        // Replacing rather than adding keeps a single fragment in the container when this is
        // called again.
        getSupportFragmentManager().beginTransaction().replace(MeViewIds.fragmentContainer, new LicensesFragment()).commit();
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

}
