/*
 * Base for the app's activities. It fetches the tracking facade from the dependency registry on
 * create, resets it on pause and clears its session on resume. It also keeps an overridable
 * current intent that survives recreation through the saved state bundle.
 */
package net.jalvivia.android.app.screen.activities.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import net.jalvivia.android.core.dependency.DependencyRegistry;
import net.jalvivia.android.tracker.TrackingFacade;

@SuppressLint("Registered")
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate, and onPause and onResume dereference it, so subclasses must call
     * super.onCreate first.
     */
    public TrackingFacade tracker;
    public Intent currentIntent;

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // The override configuration is skipped on API 21 to 25
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            super.applyOverrideConfiguration(overrideConfiguration);
        }
    }

    public Intent getCurrentIntent() {
        // Falls back to the launching intent until setCurrentIntent stores another one. After
        // recreation the saved value is restored only in onRestoreInstanceState, which the
        // platform runs after onStart, so during onCreate this still returns getIntent().
        return currentIntent == null ? getIntent() : currentIntent;
    }

    public void setCurrentIntent(Intent intent) {
        this.currentIntent = intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = DependencyRegistry.INSTANCE.get(TrackingFacade.class);
    }

    @Override
    public void onPause() {
        tracker.reset();
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        currentIntent = savedInstanceState.getParcelable("current_intent");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.clearSession();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("current_intent", currentIntent);
    }

}
