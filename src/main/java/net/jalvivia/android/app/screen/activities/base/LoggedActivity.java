/*
 * Adds to InitializedActivity a login-or-home redirect, a content layout that subclasses choose
 * through getLayoutResId, and a toolbar with an up button and elevation.
 */
package net.jalvivia.android.app.screen.activities.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import net.jalvivia.android.common.activity.NavigationRedirectKt;
import net.jalvivia.android.common.android.Dimensions;
import net.jalvivia.android.core.dependency.DependencyRegistry;

@Deprecated
public abstract class LoggedActivity extends InitializedActivity {

    public void setupToolbar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setToolbarElevation(boolean withShadow) {
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            // With a shadow, the elevation comes from a dimension resource in pixels; without one
            // it is 0.
            actionBar.setElevation(withShadow
                    ? getResources().getDimension(Dimensions.toolbarElevation)
                    : 0
            );
        }
    }

    public abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes ahead of
        // super.onCreate and setContentView.
        supportRequestWindowFeature(5);
        super.onCreate(savedInstanceState);
        NavigationRedirectKt.redirectToLoginOrHomeFromInjection(this, DependencyRegistry.INSTANCE);

        // setupToolbar runs only after the layout is set, because its overrides look up views
        // inside that layout.
        setContentView(getLayoutResId());
        setupToolbar();
        setToolbarElevation(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
