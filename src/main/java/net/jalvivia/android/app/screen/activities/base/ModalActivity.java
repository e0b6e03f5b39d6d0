/*
 * Base for modal screens. It uses the shared modal layout and plays the subclass's transition
 * animations on open and on pause. It also replaces the action-bar setup with a Toolbar from that
 * layout, whose navigation button finishes the activity.
 */
package net.jalvivia.android.app.screen.activities.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import net.jalvivia.android.app.models.enums.ActivityTransition;
import net.jalvivia.android.common.android.Animations;
import net.jalvivia.android.common.android.Layouts;
import net.jalvivia.android.common.android.ViewIds;

@Deprecated
public abstract class ModalActivity extends LoggedActivity {

    public Toolbar toolbar;

    @Override
    public int getLayoutResId() {
        return Layouts.modalActivity;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void setupToolbar() {
        // This runs from LoggedActivity.onCreate after setContentView, so the view can be found;
        // the field stays null until then.
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getTitle());
            if (!isNavigationEnabled()) {
                toolbar.setNavigationIcon(null);
            } else {
                toolbar.setNavigationOnClickListener(this::onNavigationClick);
            }
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    public ActivityTransition getTransition() {
        return ActivityTransition.BOTTOM;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the animation applies to the opening transition; a
        // subclass returning null skips the override.
        ActivityTransition transition = getTransition();
        if (transition != null) {
            overridePendingTransition(transition.getEnterAnim(), Animations.previousExit);
        }
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onPause() {
        ActivityTransition transition = getTransition();
        if (transition != null) {
            // An enter animation of 0 gives no animation to the screen coming back, while this
            // screen plays its exit animation.
            overridePendingTransition(0, transition.getExitAnim());
        }
        super.onPause();

    }

    public void setToolbarTitle(String p_title) {
        toolbar.setTitle(p_title);
    }

    public boolean isNavigationEnabled() {
        return true;
    }

}
